/*
 * Cart lines with cart, goods and spec ids, a quantity, a price string defaulting to "0", display
 * fields and an isCheck flag.
 */
package com.galtator.dytqds.bean

data class ShopingCarBean(
    var goods: List<GoodsBean> = emptyList()
) {
    data class GoodsBean(
        var cart_id: String = "",
        var goods_id: Int = 0,
        var gg_id: Int = 0,
        var number: Int = 0,
        var price: String = "0",
        var goods_img: String = "",
        var name: String = "",
        var gg_name: String = "",
        var isCheck: Boolean = false
    )
}
