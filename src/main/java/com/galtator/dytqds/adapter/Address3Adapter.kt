/*
 * Lists third-level address entries and uses the same highlight rule as the other address
 * adapters. An entry with isCheck set gets main-colour text on color_f6, and every other entry
 * gets color_33 on white.
 */
package com.galtator.dytqds.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.AddressBean

class Address3Adapter : BaseQuickAdapter<AddressBean.ChildBean.ChildBean2, BaseViewHolder>(R.layout.item_list_address) {
    override fun convert(helper: BaseViewHolder, item: AddressBean.ChildBean.ChildBean2) {
        helper.setText(R.id.tv_1, item.name)
        // Both branches are needed, because recycled rows keep whatever colours they last had.
        if (item.isCheck) {
            helper.setTextColor(R.id.tv_1, mContext.resources.getColor( R.color.color_main))
            helper.setBackgroundColor(R.id.tv_1, mContext.resources.getColor( R.color.color_f6))

        } else {
            helper.setTextColor(R.id.tv_1, mContext.resources.getColor( R.color.color_33))
            helper.setBackgroundColor(R.id.tv_1, mContext.resources.getColor( R.color.color_white))
        }
    }

}
