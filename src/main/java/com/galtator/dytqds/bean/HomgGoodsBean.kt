/*
 * One goods entry with picture, title, shop, price and coupon fields, all strings, plus a detail
 * URL.
 */
package com.galtator.dytqds.bean

data class HomgGoodsBean(
    var pic: String = "",
    var title: String = "",
    var shop_name: String = "",
    var price: String = "",
    var coupon_price: String = "",
    var coupon_money: String = "",
    var coupon_type: String = "",
    var coupon_percent: String = "0",
    var detail_url: String = ""
)
