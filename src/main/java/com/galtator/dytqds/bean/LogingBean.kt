/*
 * A phone number and a name, both defaulting to empty strings.
 */
package com.galtator.dytqds.bean

data class LogingBean(
    var phone: String = "",
    var name: String = ""
)
