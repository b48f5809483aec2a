/*
 * A list of saved addresses with recipient, phone, area and detail text; is_default is an Int.
 */
package com.galtator.dytqds.bean

data class AddressBean2(
    var list: List<ListBean> = emptyList()
) {
    data class ListBean(
        var id: Int = 0,
        var name: String = "",
        var mobile: String = "",
        var address: String = "",
        var is_default: Int = 0,
        var area: String = ""
    )
}
