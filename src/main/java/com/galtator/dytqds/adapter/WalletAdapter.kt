/*
 * Shows wallet transaction rows with title and time. The sign and colour of the amount depend on
 * subType.
 */
package com.galtator.dytqds.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.MoneyDetailsBean

class WalletAdapter : BaseQuickAdapter<MoneyDetailsBean.RowsBean, BaseViewHolder>(R.layout.list_item_wallet) {


    override fun convert(helper: BaseViewHolder, item: MoneyDetailsBean.RowsBean) {
        helper.setText(R.id.tv_memo, item.title)
            .setText(R.id.tv_time, item.createTime)


        // Only subType 1 counts as incoming and gets "+". Any other value, 0 included, shows "-",
        // so subType 2 with price "5" displays "-5" in the second colour.
        if (item.subType == 1) {
            helper.setTextColor(R.id.tv_price, mContext.resources.getColor(R.color.color_00afff))
                .setText(R.id.tv_price, "+${item.price}")

        } else {
            helper.setTextColor(R.id.tv_price, mContext.resources.getColor(R.color.color_ff3e3e))
                .setText(R.id.tv_price, "-${item.price}")
        }
    }
}
