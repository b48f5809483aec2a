/*
 * Binds each bank card to a row that shows the bank name with the last digits of the account. The
 * row's checkbox is reset to unchecked and made non-interactive. The safe calls skip either view
 * when the layout lacks it.
 */
package com.galtator.dytqds.adapter

import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.BankCardBean

/**
 * 选择银行卡（item_select_card 或 list_item_yhk：tv_cardName、cb_yhk）；点一行即选中（由调用方的 OnItemClickListener 处理）
 */
class SelectBandCardAdapter @JvmOverloads constructor(layoutResId: Int = R.layout.item_select_card) :
    BaseQuickAdapter<BankCardBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: BankCardBean) {
        val account = item.bank_account
        // Account "6222001234567890" gives tail "7890" and the text "Bank(7890)"; an account of
        // four or fewer characters is used whole, and an empty one shows the bank name alone.
        val tail = if (account.length > 4) account.substring(account.length - 4) else account
        helper.getView<TextView?>(R.id.tv_cardName)?.text =
            if (tail.isEmpty()) item.bank_name else "${item.bank_name}(${tail})"
        helper.getView<CheckBox?>(R.id.cb_yhk)?.apply {
            // 勾选框只作展示，点击交给整行
            isClickable = false
            isFocusable = false
            isChecked = false
        }
    }
}
