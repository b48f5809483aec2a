/*
 * A map place with coordinates, picture, name, state and fee text, plus three lists of description
 * strings and a time.
 */
package com.galtator.dytqds.bean

data class ClassifyBean(
    var id: Int = 0,
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var pic: String = "",
    var name: String = "",
    var state: Int = 0,
    var money_desc: String = "",
    var fish_desc: List<String> = emptyList(),
    var normal_desc: List<String> = emptyList(),
    var mysterious_desc: List<String> = emptyList(),
    var time: String = ""
)
