/*
 * Binds shopping-cart goods rows with image, name, spec, count and price. Taps on tv_jia, tv_jian
 * and ll_check go to the adapter's child-click listener. The check mark only changes after the
 * item's isCheck changes and the row is bound again.
 */
package com.galtator.dytqds.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.ShopingCarBean
import com.galtator.dytqds.utils.loadImage

class CartAdapter : BaseQuickAdapter<ShopingCarBean.GoodsBean, BaseViewHolder>(R.layout.item_list_shoping_car) {
    override fun convert(helper: BaseViewHolder, item: ShopingCarBean.GoodsBean) {
        loadImage(helper.getView<ImageView>(R.id.iv_pic), item.goods_img)
        helper.setText(R.id.tv_goods_name, item.name)
            .setText(R.id.tv_spec_name, "规格：" + item.gg_name)
        helper.setText(R.id.tv_count, item.number.toString())
            .setText(R.id.tv_price, item.price)
        helper.addOnClickListener(R.id.tv_jia)
            .addOnClickListener(R.id.tv_jian)
            .addOnClickListener(R.id.ll_check)
        // The check state comes only from isCheck, so a recycled row never keeps the previous
        // item's check.
        helper.setChecked(R.id.rb, item.isCheck)

    }
}
