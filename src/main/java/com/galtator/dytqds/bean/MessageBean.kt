/*
 * A message string plus rows, each holding a title and content.
 */
package com.galtator.dytqds.bean

data class MessageBean(
    var msg: String = "",
    var rows: List<RowsBean> = emptyList()
) {
    data class RowsBean(
        var title: String = "",
        var content: String = ""
    )
}
