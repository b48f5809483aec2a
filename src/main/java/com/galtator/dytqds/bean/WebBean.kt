/*
 * A page title and its content text, both defaulting to empty.
 */
package com.galtator.dytqds.bean

data class WebBean(
    var title: String = "",
    var content: String = ""
)
