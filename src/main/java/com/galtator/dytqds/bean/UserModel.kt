package com.galtator.dytqds.bean

/** The bank-card list as the pay sheet reads it: msg and list at the top level. */
data class UserModel(
    var msg: String = "",
    var list: List<BankCardBean> = emptyList()
)
