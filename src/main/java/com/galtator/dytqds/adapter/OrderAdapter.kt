/*
 * Binds one order per OrderBean.RowsBean: order time, a status label, the action views allowed for
 * that status, and a nested list of the order's goods. Taps on action views go to the list's
 * child-click listener by view id, and a tap on any goods row opens OrderDetailsActivity for that
 * order.
 */
package com.galtator.dytqds.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.OrderBean
import com.galtator.dytqds.ui.activity.OrderDetailsActivity
import org.jetbrains.anko.startActivity

class OrderAdapter : BaseQuickAdapter<OrderBean.RowsBean, BaseViewHolder>(R.layout.item_list_order) {

    override fun convert(helper: BaseViewHolder, item: OrderBean.RowsBean) {
        helper.setText(R.id.tv_time, "下单时间:${item.time}")
        // Every action view is hidden first because holders are recycled, and a row bound earlier
        // for another status could still show its views; the when below then shows only the ones
        // the current status allows.
        helper.setGone(R.id.tv_zf, false)
                .setGone(R.id.tv_qx, false)
                .setGone(R.id.tv_ckwl, false)
                .setGone(R.id.tv_qpj, false)
                .setGone(R.id.tv_qrsh, false)
                .setGone(R.id.tv_ckxq, false)
                .addOnClickListener(R.id.tv_zf)
                .addOnClickListener(R.id.tv_qx)
                .addOnClickListener(R.id.tv_ckwl)
                .addOnClickListener(R.id.tv_qrsh)
                .addOnClickListener(R.id.tv_qpj)
                .addOnClickListener(R.id.tv_qrsh)
                .addOnClickListener(R.id.tv_ckxq)

        // For example, status 0 shows tv_zf and tv_qx, status 2 shows tv_qrsh and tv_ckwl, and
        // both -1 and 4 show only tv_ckxq.
        when (item.status) {
            -1 ->{
                helper.setText(R.id.tv_state, "已取消")
                helper.setGone(R.id.tv_ckxq, true)
            }
            0 -> {
                //待付款
                helper.setText(R.id.tv_state, "待付款")
                helper.setGone(R.id.tv_zf, true)
                        .setGone(R.id.tv_qx, true)
            }
            1 -> {
                //待发货
                helper.setText(R.id.tv_state, "待发货")
                helper.setGone(R.id.tv_qx, true)
            }
            2 -> {
                //待收货
                helper.setText(R.id.tv_state, "待收货")
                helper.setGone(R.id.tv_qrsh, true)
                        .setGone(R.id.tv_ckwl, true)
            }
            3 -> {
                //待自提
                helper.setText(R.id.tv_state, "待自提")
                helper.setGone(R.id.tv_qrsh, true)
            }
            4 -> {
                //完成
                helper.setText(R.id.tv_state, "已完成")
                helper.setGone(R.id.tv_ckxq, true)
            }
        }


        val adapter = OrderChildAdapter()
        val rv = helper.getView<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(mContext)
        rv.adapter = adapter
        // The status is set before setNewData, so the child adapter already holds the order's
        // state when setNewData makes it bind its rows.
        adapter.status = item.status
        adapter.setNewData(item.goods_list)
        // The position and child adapter arguments are not used; the order id comes from the item
        // captured by this outer bind, so every goods row opens the same order.
        adapter.setOnItemClickListener { adapter, _, position ->
            mContext.startActivity<OrderDetailsActivity>("order_id" to item.id)
        }
    }
}
