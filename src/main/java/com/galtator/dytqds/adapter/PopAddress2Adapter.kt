/*
 * Lists area entries by their value text, using the text colour to tell areas that have children
 * from areas that do not.
 */
package com.galtator.dytqds.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.AreaBean

class PopAddress2Adapter : BaseQuickAdapter<AreaBean, BaseViewHolder>(R.layout.item_list_address) {


    override fun convert(helper: BaseViewHolder, item: AreaBean) {
        helper.getView<TextView>(R.id.tv_1).text=item.value

        // Both branches set the colour, so a recycled row never keeps the previous item's colour.
        // mContext is the base adapter's context.
        if(item.isHasChild){
            helper.setTextColor(R.id.tv_1, mContext.resources.getColor(R.color.black))
        }else{
            helper.setTextColor(R.id.tv_1, mContext.resources.getColor(R.color.color_33))
        }
    }
}
