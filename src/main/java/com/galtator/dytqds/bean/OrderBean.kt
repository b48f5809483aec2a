/*
 * A list of orders, each with an id, a status code, the amount due, a time and goods lines
 * carrying image, name, spec name, price and quantity as strings.
 */
package com.galtator.dytqds.bean

data class OrderBean(
    var rows: List<RowsBean> = emptyList()
) {
    /** status: -1 cancelled, 0 unpaid, 1 to ship, 2 to receive, 3 to pick up, 4 done. */
    data class RowsBean(
        var id: Int = 0,
        var status: Int = 0,
        var need_pay: String = "",
        var time: String = "",
        var goods_list: List<GoodsListBean> = emptyList()
    ) {
        data class GoodsListBean(
            var goods_img: String = "",
            var goods_name: String = "",
            var gg_name: String = "",
            var price: String = "",
            var number: String = ""
        )
    }
}
