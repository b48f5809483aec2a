/*
 * A list of notices, each with an id, title, content, creation time and read flag.
 */
package com.galtator.dytqds.bean

data class ChuziBean(
    var data: List<DataBean> = emptyList()
) {
    data class DataBean(
        var id: Int = 0,
        var title: String = "",
        var content: String = "",
        var create_time: String = "",
        var is_read: Boolean = false
    )
}
