/*
 * A title, a time string and content text, all defaulting empty.
 */
package com.galtator.dytqds.bean

data class CertificationBean(
    var title: String = "",
    var time: String = "",
    var content: String = ""
)
