package com.galtator.dytqds.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R

/**
 * 评价图片（网格）
 */
class ImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_list_image) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val iv = helper.getView<ImageView>(R.id.iv)
        Glide.with(mContext).load(item).centerCrop().into(iv)
    }
}
