/*
 * Shows detail images from GoodsDetails2Bean.ContentBean, sizing each ImageView to the image's own
 * width-to-height ratio.
 */
package com.galtator.dytqds.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.GoodsDetails2Bean
import com.galtator.dytqds.utils.loadImage

class GoodsImgAdapter : BaseQuickAdapter<GoodsDetails2Bean.ContentBean, BaseViewHolder>(R.layout.item_goods_img) {
    override fun convert(helper: BaseViewHolder, item: GoodsDetails2Bean.ContentBean) {
        helper.getView<ImageView>(R.id.iv).loadImage(item.img)
        val cl_image = helper.getView<ConstraintLayout>(R.id.cl_image)
        val constraintSet = ConstraintSet()
        // Cloning the layout's current constraints first keeps them when only the ratio changes,
        // and applyTo writes them back; for example 750 by 1000 gives the ratio "750:1000".
        constraintSet.clone(cl_image)
        constraintSet.setDimensionRatio(R.id.iv, "${item.img_width}:${item.img_height}")
        constraintSet.applyTo(cl_image)
    }
}
