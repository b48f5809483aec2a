/*
 * Four integer counters, among them gift_index, and a list of gifts, each with an id, name and
 * image URL.
 */
package com.galtator.dytqds.bean

data class GIftBean(
    var gift_index: Int = 0,
    var award_number_last: Int = 0,
    var award_number_able: Int = 0,
    var number_send: Int = 0,
    var gift: List<GiftBean> = emptyList()
) {
    data class GiftBean(
        var id: Int = 0,
        var name: String = "",
        var image: String = ""
    )
}
