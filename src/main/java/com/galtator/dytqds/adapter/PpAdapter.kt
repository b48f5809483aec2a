/*
 * Shows selectable name chips from the home goods data, with isCheck choosing a highlighted or
 * plain background and text colour.
 */
package com.galtator.dytqds.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.HomeChildGoodsBean

class PpAdapter :
    BaseQuickAdapter<HomeChildGoodsBean.DataBean, BaseViewHolder>(R.layout.item_list_pp) {


    override fun convert(helper: BaseViewHolder, item: HomeChildGoodsBean.DataBean) {

        helper.setText(R.id.tv_1, item.name)

        // Both background and colour are set in each branch, so a row that was checked and is then
        // rebound as unchecked returns to the plain look.
        if (item.isCheck) {
            helper.setBackgroundRes(R.id.tv_1, R.drawable.bg_home_6)
                .setTextColor(R.id.tv_1, Color.parseColor("#EF3F31"))
        } else {
            helper.setBackgroundRes(R.id.tv_1, R.drawable.bg_home_7)
                .setTextColor(R.id.tv_1, Color.parseColor("#333333"))
        }
    }
}
