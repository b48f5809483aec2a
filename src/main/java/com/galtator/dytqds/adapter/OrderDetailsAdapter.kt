/*
 * Fills one row per goods entry of an order-details response. The image comes from goods_img, and
 * the text views show the name, a labelled spec name, the price and the quantity.
 */
package com.galtator.dytqds.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.OrderDetailsBean
import com.galtator.dytqds.utils.loadImage

class OrderDetailsAdapter :
    BaseQuickAdapter<OrderDetailsBean.GoodsListBean, BaseViewHolder>(R.layout.list_item_order_detils) {
    var status = 0

    override fun convert(helper: BaseViewHolder, item: OrderDetailsBean.GoodsListBean) {
        helper.getView<ImageView>(R.id.rim).loadImage(item.goods_img)
        // Price is passed through as given, while quantity is prefixed with "x" (3 becomes "x3").
        // tv_qpj is made a child-click target that owners handle through the adapter's
        // item-child-click listener.
        helper.setText(R.id.tv_name, item.goods_name)
            .setText(R.id.tv_gg, "规格：${item.gg_name}")
            .setText(R.id.tv_price1, item.price)
            .setText(R.id.tv_price2, "x${item.number}")
            .addOnClickListener(R.id.tv_qpj)

    }
}
