/*
 * Mall listing rows, each with a string id, cover image, name and price.
 */
package com.galtator.dytqds.bean

data class ShopingMallBean(
    var rows: List<RowsBean> = emptyList()
) {
    data class RowsBean(
        var id: String = "",
        var cover: String = "",
        var name: String = "",
        var price: String = ""
    )
}
