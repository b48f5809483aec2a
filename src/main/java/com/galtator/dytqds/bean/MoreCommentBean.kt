/*
 * Comments with author, time, text and images; star is a String here, not an Int as in
 * GoodsDetailsBean.CommentList.
 */
package com.galtator.dytqds.bean

data class MoreCommentBean(
    var data: List<DataBean> = emptyList()
) {
    data class DataBean(
        var avatar: String = "",
        var username: String = "",
        var create_time: String = "",
        var content: String = "",
        var images: List<String> = emptyList(),
        var star: String = "0"
    )
}
