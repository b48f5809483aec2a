/*
 * Binds each bank card's name, account and card type to a row, and forwards taps on the delete
 * view to the adapter's child-click listener.
 */
package com.galtator.dytqds.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.BankCardBean

class BankCardListAdapter : BaseQuickAdapter<BankCardBean, BaseViewHolder>(R.layout.list_item_bankcard) {
    override fun convert(helper: BaseViewHolder, item: BankCardBean) {
        helper.setText(R.id.tv_bank_name,item.bank_name)
            .setText(R.id.tv_bank_account,item.bank_account)
            .setText(R.id.tv_card_type,item.card_type)
            .addOnClickListener(R.id.tv_del)

    }

}
