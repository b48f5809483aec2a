/*
 * Renders area entries for a pop-up picker. isHasChild switches four things together: text colour,
 * background, the tv_index marker and bold versus normal typeface.
 */
package com.galtator.dytqds.adapter

import android.graphics.Typeface
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.AreaBean

class PopAddressAdapter : BaseQuickAdapter<AreaBean, BaseViewHolder>(R.layout.item_list_pop_address) {


    override fun convert(helper: BaseViewHolder, item: AreaBean) {
        // The view is kept in a local because the typeface is set directly on the TextView; the
        // helper chain here sets only colour, background and visibility.
        val textView = helper.getView<TextView>(R.id.tv_1)
        textView.text=item.value

        // Every property changed in one branch is also set in the other, which stops recycled rows
        // carrying over bold text or a visible tv_index.
        if(item.isHasChild){
            helper.setTextColor(R.id.tv_1, mContext.resources.getColor(R.color.black))
                .setBackgroundColor(R.id.tv_1,mContext.resources.getColor(R.color.color_white))
                .setVisible(R.id.tv_index,true)

            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        }else{
            helper.setVisible(R.id.tv_index,false)
                .setTextColor(R.id.tv_1,mContext.resources.getColor(R.color.color_33))
                .setBackgroundColor(R.id.tv_1,mContext.resources.getColor(R.color.color_f6))
            textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }
}
