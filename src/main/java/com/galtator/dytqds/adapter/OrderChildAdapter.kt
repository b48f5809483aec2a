/*
 * Binds each goods entry of an order row into list_order_child: the image is loaded from
 * goods_img, then name, labelled spec name, price and quantity are filled in.
 */
package com.galtator.dytqds.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.OrderBean
import com.galtator.dytqds.utils.loadImage

class OrderChildAdapter :
    BaseQuickAdapter<OrderBean.RowsBean.GoodsListBean, BaseViewHolder>(R.layout.list_order_child) {
    var status = 0
    override fun convert(helper: BaseViewHolder, item: OrderBean.RowsBean.GoodsListBean) {
        helper.getView<ImageView>(R.id.rim).loadImage(item.goods_img)
        // Quantity gets an "x" prefix, so number 2 shows as "x2". tv_qpj is registered as a
        // child-click view, so its taps reach the item-child-click listener set on this adapter
        // rather than the row's item click.
        helper.setText(R.id.tv_name, item.goods_name)
            .setText(R.id.tv_gg, "规格：${item.gg_name}")
            .setText(R.id.tv_price1, item.price)
            .setText(R.id.tv_price2, "x${item.number}")
            .addOnClickListener(R.id.tv_qpj)

    }
}
