/*
 * Binds one submitted entry per MyDiaoDianBean: its name, a review status label and text color
 * chosen from status, and the reason text, with taps on tv_edit passed to the list's child-click
 * listener.
 */
package com.galtator.dytqds.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.MyDiaoDianBean

class MyDiaoDianAdapter : BaseQuickAdapter<MyDiaoDianBean, BaseViewHolder>(R.layout.list_item_share) {
    override fun convert(helper: BaseViewHolder, item: MyDiaoDianBean) {
        helper.setText(R.id.tv_name, item.name)
                .addOnClickListener(R.id.tv_edit)
        // Only status -1 makes tv_sm visible showing item.reason; statuses 0 and 1 still set the
        // reason but hide the view with GONE, so it takes no space in the row.
        when (item.status) {
            -1 -> {
                //审核不通过
                helper.setText(R.id.tv_status, "审核不通过")
                        .setTextColor(R.id.tv_status, Color.parseColor("#FF3D00"))
                        .setText(R.id.tv_sm, item.reason)
                        .setGone(R.id.tv_sm, true)
            }
            0 -> {
                //审核中
                helper.setText(R.id.tv_status, "审核中")
                        .setTextColor(R.id.tv_status, Color.parseColor("#FFA800"))
                        .setText(R.id.tv_sm, item.reason)
                        .setGone(R.id.tv_sm, false)
            }
            1 -> {
                //审核通过
                helper.setText(R.id.tv_status, "已审核通过")
                        .setTextColor(R.id.tv_status, Color.parseColor("#1CCD4E"))
                        .setText(R.id.tv_sm, item.reason)
                        .setGone(R.id.tv_sm, false)
            }
            else -> {
            }
        }


    }
}
