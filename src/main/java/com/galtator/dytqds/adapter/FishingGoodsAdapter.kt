/*
 * Binds ShopsBaoBean.ActivityBean entries into lists_item_home_goods, loading pic into riv and
 * showing name as the title; no other fields and no click targets are set here.
 */
package com.galtator.dytqds.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.ShopsBaoBean
import com.galtator.dytqds.utils.loadImage

class FishingGoodsAdapter : BaseQuickAdapter<ShopsBaoBean.ActivityBean, BaseViewHolder>(R.layout.lists_item_home_goods) {

    override fun convert(helper: BaseViewHolder, item: ShopsBaoBean.ActivityBean) {
        helper.getView<ImageView>(R.id.riv).loadImage(item.pic)
        helper.setText(R.id.tv_title, item.name)

    }

}
