/*
 * An invitation code, an optional erweima value, and rows of users with avatar, nickname, phone,
 * creation time and an optional vipTime.
 */
package com.galtator.dytqds.bean

data class MyBallPalyBean(
    var invitationCode: String = "",
    var erweima: String? = null,
    var rows: List<RowsBean> = emptyList()
) {
    data class RowsBean(
        var headImage: String = "",
        var nickName: String = "",
        var phone: String = "",
        var createTime: String = "",
        var vipTime: String? = null
    )
}
