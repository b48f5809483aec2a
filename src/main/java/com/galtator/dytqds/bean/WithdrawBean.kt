/*
 * Alipay phone and name, and WeChat name and image, each nullable.
 */
package com.galtator.dytqds.bean

data class WithdrawBean(
    var alipayPhone: String? = null,
    var alipayName: String? = null,
    var weixinName: String? = null,
    var weixinImage: String? = null
)
