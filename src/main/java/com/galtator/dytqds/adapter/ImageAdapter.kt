/*
 * Loads each image URL string into the row's iv view through loadImage; the layout is a
 * constructor parameter so subclasses can reuse this binding.
 */
package com.galtator.dytqds.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.utils.loadImage

/**
 * 评价图片（网格）
 */
open class ImageAdapter(layoutResId: Int = R.layout.item_list_image) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.getView<ImageView>(R.id.iv).loadImage(item)
    }
}
