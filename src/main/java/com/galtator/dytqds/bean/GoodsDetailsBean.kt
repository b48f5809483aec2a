/*
 * A holder class that only nests one comment type: author, time, text, image URLs and an Int star
 * rating.
 */
package com.galtator.dytqds.bean

class GoodsDetailsBean {
    data class CommentList(
        var avatar: String = "",
        var username: String = "",
        var create_time: String = "",
        var content: String = "",
        var images: List<String> = emptyList(),
        var star: Int = 0
    )
}
