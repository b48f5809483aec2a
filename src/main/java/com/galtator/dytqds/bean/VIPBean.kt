/*
 * An optional list of plans, each with an id, a name, two money strings and a check flag.
 */
package com.galtator.dytqds.bean

data class VIPBean(
    var list: List<ListBean>? = null
) {
    data class ListBean(
        var id: Int = 0,
        var name: String = "",
        var money: String = "",
        var money_pre: String = "",
        var isCheck: Boolean = false
    )
}
