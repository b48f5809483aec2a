/*
 * Full detail of one order: status, amounts, times, pay way, remark, shipping number and carrier,
 * receiver and goods lines. Most values are strings that default to empty, but store_lat and
 * store_lon are nullable doubles, so a missing store location stays null rather than becoming 0.0.
 */
package com.galtator.dytqds.bean

data class OrderDetailsBean(
    var status_intro: String = "",
    var status: Int = 0,
    var need_pay: String = "",
    var total_money: String = "",
    var number: String = "",
    var time: String = "",
    var pay_time: String = "",
    var cancel_time: String = "",
    var pay_way: String = "",
    var beizhu: String = "",
    var express_number: String = "",
    var express_name: String = "",
    var area: String = "",
    var receiver_name: String = "",
    var receiver_mobile: String = "",
    var store_lat: Double? = null,
    var store_lon: Double? = null,
    var goods_list: List<GoodsListBean> = emptyList()
) {
    data class GoodsListBean(
        var goods_id: String = "",
        var goods_img: String = "",
        var goods_name: String = "",
        var gg_name: String = "",
        var price: String = "",
        var number: String = ""
    )
}
