/*
 * Feedback entries with content, time, category, image URLs and a reply that may be null.
 */
package com.galtator.dytqds.bean

data class ComplaintListBean(
    var data: List<DataBean> = emptyList()
) {
    data class DataBean(
        var content: String = "",
        var create_time: String = "",
        var cate_name: String = "",
        var images: List<String> = emptyList(),
        var replay: String? = null
    )
}
