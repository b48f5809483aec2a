/*
 * Order confirmation data: an optional delivery address, the store's nickname and phone, the
 * totals as strings, and the goods lines. address is a val, so it stays fixed once the object is
 * built, while the other fields remain mutable; callers must handle a null address.
 */
package com.galtator.dytqds.bean

data class OrderAffirmBean(
    val address: Address? = null,
    var store: Store = Store(),
    var total_price: String = "",
    var express_money: String = "",
    var goods: List<GoodsBean> = emptyList()
) {
    data class Address(
        var id: Int = 0,
        var area: String = "",
        var address: String = "",
        var name: String = "",
        var mobile: String = ""
    )

    data class Store(
        var nickname: String = "",
        var tel: String = ""
    )

    data class GoodsBean(
        var goods_img: String = "",
        var name: String = "",
        var gg_name: String = "",
        var price: String = "",
        var number: String = ""
    )
}
