/*
 * Binds HomeChildGoodsBean.DataBean goods into a child list, loading pic into iv_1 and showing
 * title and price; FootPrintAdapter uses the same bean and adds the market price and a check
 * control.
 */
package com.galtator.dytqds.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.HomeChildGoodsBean
import com.galtator.dytqds.utils.loadImage

class HomeChildAdapter : BaseQuickAdapter<HomeChildGoodsBean.DataBean, BaseViewHolder>(R.layout.item_list_home_child_goods) {
    override fun convert(helper: BaseViewHolder, item: HomeChildGoodsBean.DataBean) {
        helper.getView<ImageView>(R.id.iv_1).loadImage(item.pic)
        helper.setText(R.id.tv_name, item.title).setText(R.id.tv_price1, item.price)
    }
}
