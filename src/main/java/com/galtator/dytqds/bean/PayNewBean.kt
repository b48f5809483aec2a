package com.galtator.dytqds.bean

/** WeChat Pay: pay_info carries the app-pay parameters. */
data class PayNewBean(
    var pay_info: String = ""
)
