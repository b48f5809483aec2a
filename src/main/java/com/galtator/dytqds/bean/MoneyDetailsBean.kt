package com.galtator.dytqds.bean

/**
 * The amount's sign comes from subType, not from the price string.
 */
data class MoneyDetailsBean(
    var rows: List<RowsBean> = emptyList()
) {
    /** subType 1 is income (+), anything else an expense (−). */
    data class RowsBean(
        var title: String = "",
        var createTime: String = "",
        var price: String = "",
        var subType: Int = 0
    )
}
