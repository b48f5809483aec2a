/*
 * Binds membership plans: isCheck switches text colour and two backgrounds, and the name, current
 * price and struck-through regular price are filled in.
 */
package com.galtator.dytqds.adapter

import android.graphics.Color
import android.graphics.Paint
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.VIPBean

class VIPMemberAdapter :
    BaseQuickAdapter<VIPBean.ListBean, BaseViewHolder>(R.layout.item_list_vip_member) {


    override fun convert(helper: BaseViewHolder, item: VIPBean.ListBean) {

        if (item.isCheck) {
            helper.setTextColor(R.id.tv_1, Color.parseColor("#ffffff"))
                .setBackgroundRes(R.id.tv_1, R.drawable.bg_home_44)
                .setBackgroundRes(R.id.ll_1, R.drawable.bg_home_43)
        } else {
            helper.setTextColor(R.id.tv_1, Color.parseColor("#BCBCBC"))
                .setBackgroundRes(R.id.tv_1, R.drawable.bg_home_42)
                .setBackgroundRes(R.id.ll_1, R.drawable.bg_home_41)
        }

        // Each price loses at most one trailing "0". For example, "99.00" becomes "99.0" and
        // "99.50" becomes "99.5", while an empty string or one not ending in "0" is left as is.
        var price = item.money
        var price2= item.money_pre

        if (price.endsWith("0")) {
            price = price.substring(0, price.length - 1)
        }

        if (price2.endsWith("0")) {
            price2 = price2.substring(0, price2.length - 1)
        }

        helper.setText(R.id.tv_title, item.name)
            .setText(R.id.tv_price, price)
            .setText(R.id.tv_sheng, "日常价￥$price2")


        // setFlags replaces the whole flag set of this TextView's paint, so only the flags passed
        // in the last call stay in effect on this view.
        val sheng = helper.getView<TextView>(R.id.tv_sheng)
        sheng.paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG) //中划线
        sheng.paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG) //设置抗锯齿
    }
}
