/*
 * Shows each money option as a radio button whose checked state follows the item's isSelected
 * flag.
 */
package com.galtator.dytqds.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.EditDiaodianBean

class AddDiaoDianAdapter : BaseQuickAdapter<EditDiaodianBean.MoneyListBean, BaseViewHolder>(R.layout.lists_item_diaodian) {
    override fun convert(helper: BaseViewHolder, item: EditDiaodianBean.MoneyListBean) {
        helper.setText(R.id.rb_diaodian, item.name)
        // Both branches set the state explicitly, because a recycled row would otherwise keep the
        // previous item's check.
        if (item.isSelected){
            helper.setChecked(R.id.rb_diaodian,true)
        }else{
            helper.setChecked(R.id.rb_diaodian,false)
        }
    }
}
