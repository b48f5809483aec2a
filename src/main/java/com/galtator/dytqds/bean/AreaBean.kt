/*
 * A region label with a flag saying whether it has children.
 */
package com.galtator.dytqds.bean

data class AreaBean(
    var value: String = "",
    var isHasChild: Boolean = false
)
