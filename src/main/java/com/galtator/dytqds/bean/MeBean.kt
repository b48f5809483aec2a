package com.galtator.dytqds.bean

/** User info; the upload, payee, pay-code and add-order responses reuse it for their few fields. */
data class MeBean(
    var url: String = "",
    var avatar: String = "",
    var username: String = "",
    var mobile: String = "",
    var mobile_secret: String = "",
    var customer_mobile: String = "",
    var customer_code: String = "",
    var level: Int = 0,
    var vip_expire_time: String = "",
    var payee: String = "",
    var bank_name: String = "",
    var bank_account: String = "",
    var code_weChat: String = "",
    var code_aliPay: String = "",
    var wx_img: String = "",
    var ali_img: String = "",
    var pay_type: String = "",
    var order_id: String = ""
)
