/*
 * Renders recharge options as an amount and a bonus, each with a currency sign, and highlights the
 * chosen one.
 */
package com.galtator.dytqds.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.WalletBean

class Wallet2Adapter : BaseQuickAdapter<WalletBean.RechargeList, BaseViewHolder>(R.layout.list_item_wallet2) {


    override fun convert(helper: BaseViewHolder, item: WalletBean.RechargeList) {
        helper.setText(R.id.tv_1, "￥${item.money}")
            .setText(R.id.tv_2, "送￥${item.give}")
        // isIscheck picks the ll_1 background. Both cases set it, so recycled rows do not keep an
        // old highlight.
        if (item.isIscheck) {
            helper.setBackgroundRes(R.id.ll_1, R.drawable.bg_home_32)
        } else {
            helper.setBackgroundRes(R.id.ll_1, R.drawable.bg_home_31)
        }
    }
}
