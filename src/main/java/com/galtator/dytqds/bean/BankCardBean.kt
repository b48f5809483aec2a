/*
 * One bank card: its id, bank name, account number and card type.
 */
package com.galtator.dytqds.bean

data class BankCardBean(
    var id: Int = 0,
    var bank_name: String = "",
    var bank_account: String = "",
    var card_type: String = ""
)
