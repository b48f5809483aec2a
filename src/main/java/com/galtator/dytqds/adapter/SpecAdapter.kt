/*
 * Shows spec options by name, with isCheck choosing between two background drawables to mark the
 * selected option.
 */
package com.galtator.dytqds.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.GoodsDetails2Bean

class SpecAdapter :
    BaseQuickAdapter<GoodsDetails2Bean.GuigeBean, BaseViewHolder>(R.layout.item_list_spec_form_2) {


    override fun convert(helper: BaseViewHolder, item: GoodsDetails2Bean.GuigeBean) {
        helper.setText(R.id.tv_1, item.name)
        // Only the background changes; text colour is left as the layout defines it for both
        // states.
        if (item.isCheck) {

            helper.setBackgroundRes(R.id.tv_1, R.drawable.bg_home_6)

        } else {
            helper.setBackgroundRes(R.id.tv_1, R.drawable.bg_home_7)
        }
    }
}
