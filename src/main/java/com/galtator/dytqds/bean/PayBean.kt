package com.galtator.dytqds.bean

/** Alipay: pay_info is the order string for PayTask. */
data class PayBean(
    var pay_info: String = ""
)
