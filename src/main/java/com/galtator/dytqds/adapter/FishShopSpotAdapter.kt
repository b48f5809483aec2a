/*
 * Binds HomgGoodsBean coupon goods into lists_item_home_shop: image, title, shop, prices and
 * coupon fields, plus a progress bar for how much of the coupon has been claimed.
 */
package com.galtator.dytqds.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.HomgGoodsBean
import com.galtator.dytqds.utils.loadImage

class FishShopSpotAdapter : BaseQuickAdapter<HomgGoodsBean, BaseViewHolder>(R.layout.lists_item_home_shop) {

    override fun convert(helper: BaseViewHolder, item: HomgGoodsBean) {
        helper.getView<ImageView>(R.id.riv).loadImage(item.pic)
        // The price gets a fixed text prefix. The progress bar uses a maximum of 100 and the same
        // coupon_percent as the percent label, so 35 fills 35 of 100 steps. Taps on tv_ljlq go to
        // the adapter's child-click listener.
        helper.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_shop_name, item.shop_name)
            .setText(R.id.tv_price, "拼单价  ${item.price}")
            .setText(R.id.tv_coupon_price, item.coupon_price)
            .setText(R.id.tv_coupon_money, item.coupon_money)
            .setText(R.id.tv_coupon_type, item.coupon_type)
            .setText(R.id.tv_coupon_percent, "券已领${item.coupon_percent}%")
            .setProgress(R.id.progress, item.coupon_percent.toInt(), 100)

            .addOnClickListener(R.id.tv_ljlq)
    }

}
