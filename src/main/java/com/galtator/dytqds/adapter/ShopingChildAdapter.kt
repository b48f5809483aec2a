/*
 * Binds mall goods rows: a cover image loaded into iv_1, plus the name and price text. No click
 * targets are registered here.
 */
package com.galtator.dytqds.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.ShopingMallBean
import com.galtator.dytqds.utils.loadImage

class ShopingChildAdapter :
    BaseQuickAdapter<ShopingMallBean.RowsBean, BaseViewHolder>(R.layout.item_list_shop_child_goods) {


    override fun convert(helper: BaseViewHolder, item: ShopingMallBean.RowsBean) {
        helper.getView<ImageView>(R.id.iv_1).loadImage(item.cover)
        helper.setText(R.id.tv_name, item.name)
            .setText(R.id.tv_price1, item.price)

    }
}
