/*
 * Binds saved addresses to list rows. A row whose id is the empty string is treated as the current
 * location: it shows a fixed label and hides the iv_1 icon. Other rows show the stored address and
 * the icon.
 */
package com.galtator.dytqds.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.Address2Data

class AddAddress2Adapter : BaseQuickAdapter<Address2Data, BaseViewHolder>(R.layout.item_list_add_address) {
    override fun convert(helper: BaseViewHolder, item: Address2Data) {
        if (item.remark.isNullOrEmpty()) {
            helper.setText(R.id.tv_title, item.region )

        } else {
            // Example: region "A" with remark "B" shows "A·B"; a null or empty remark shows only
            // "A".
            helper.setText(R.id.tv_title, item.region + "·" + item.remark)
        }
        helper.addOnClickListener(R.id.iv_1)
        if (item.id == ""){
            helper.setText(R.id.tv_1, "当前位置")
            helper.setGone(R.id.iv_1,false)
        }else{
            helper.setGone(R.id.iv_1,true)
            helper.setText(R.id.tv_1, item.address)
        }


    }

}
