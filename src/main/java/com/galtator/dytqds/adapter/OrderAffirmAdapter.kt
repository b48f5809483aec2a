/*
 * Binds one goods line of the order confirmation list: picture, name, spec name after a "规格："
 * label, price as given, and quantity prefixed with x, so a number of 2 shows as "x2".
 */
package com.galtator.dytqds.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.OrderAffirmBean
import com.galtator.dytqds.utils.loadImage

class OrderAffirmAdapter : BaseQuickAdapter<OrderAffirmBean.GoodsBean, BaseViewHolder>(R.layout.list_item_order_affirm) {
    override fun convert(helper: BaseViewHolder, item: OrderAffirmBean.GoodsBean) {
        val iv = helper.getView<ImageView>(R.id.iv_pic)
        iv.loadImage(item.goods_img)
        helper.setText(R.id.tv_goods_name, item.name)
                .setText(R.id.tv_spec_name, "规格：${item.gg_name}")
                .setText(R.id.tv_spec_price, item.price)
                .setText(R.id.tv_number, "x${item.number}")
    }
}
