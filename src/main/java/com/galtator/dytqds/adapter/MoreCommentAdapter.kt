/*
 * Binds one comment row per MoreCommentBean.DataBean: avatar, user name, time and text, a
 * four-column grid of the comment's images, and five star images set from the star field. Each
 * bind builds a fresh ImageAdapter for the nested grid and gives it a click handler that opens a
 * full-screen ImagePreview of that comment's images, starting at the tapped one.
 */
package com.galtator.dytqds.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.shinichi.library.ImagePreview
import cc.shinichi.library.bean.ImageInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.MoreCommentBean
import com.galtator.dytqds.utils.loadHeadImage

class MoreCommentAdapter : BaseQuickAdapter<MoreCommentBean.DataBean, BaseViewHolder>(R.layout.item_list_more_comment) {
    override fun convert(helper: BaseViewHolder, item: MoreCommentBean.DataBean) {
        val head = helper.getView<ImageView>(R.id.iv_head)
        head.loadHeadImage(item.avatar)
        helper.setText(R.id.tv_name, item.username)
                .setText(R.id.tv_time, item.create_time)
                .setText(R.id.tv_content, item.content)
        val recyclerView = helper.getView<RecyclerView>(R.id.rv)

        // A new layout manager and ImageAdapter are set on every bind, so a recycled holder never
        // keeps the previous comment's images or click handler.
        recyclerView.layoutManager = GridLayoutManager(mContext, 4)
        val adapter = ImageAdapter()
        recyclerView.adapter = adapter
        adapter.setNewData(item.images)
        // Builds one ImageInfo per image URL in the nested adapter's data, using the same URL as
        // both original and thumbnail, then opens the preview at the tapped index; with three
        // images and a tap on the second, the preview gets three entries and index 1.
        adapter.setOnItemClickListener { _, _, position ->

            val imageInfoList = ArrayList<ImageInfo>()
            (0 until adapter.data!!.size).forEach {
                ImageInfo().apply {
                    // The data is read when the tap happens, so the list used is whatever the
                    // nested adapter holds at that moment.
                    originUrl = adapter.data!!.get(it)
                    thumbnailUrl = adapter.data!!.get(it)
            }.apply {
                imageInfoList.add(this)
            }
        }
        ImagePreview.getInstance().setShowDownButton(false)
                .setContext(mContext)
                .setIndex(position)
                .setImageInfoList(imageInfoList)
                .start()
        }
        val star = item.star
        // The star value is a string, not a number: "N" for N from 0 to 5 sets iv_1 to iv_N to
        // R.mipmap.xing_huang and the rest to R.mipmap.xing_hui, so "3" gives three xing_huang
        // images followed by two xing_hui.
        when (star) {
            "0" -> {
                helper.setImageResource(R.id.iv_1, R.mipmap.xing_hui)
                helper.setImageResource(R.id.iv_2, R.mipmap.xing_hui)
                helper.setImageResource(R.id.iv_3, R.mipmap.xing_hui)
                helper.setImageResource(R.id.iv_4, R.mipmap.xing_hui)
                helper.setImageResource(R.id.iv_5, R.mipmap.xing_hui)
            }
            "1" -> {
                helper.setImageResource(R.id.iv_1, R.mipmap.xing_huang)
                helper.setImageResource(R.id.iv_2, R.mipmap.xing_hui)
                helper.setImageResource(R.id.iv_3, R.mipmap.xing_hui)
                helper.setImageResource(R.id.iv_4, R.mipmap.xing_hui)
                helper.setImageResource(R.id.iv_5, R.mipmap.xing_hui)
            }
            "2" -> {
                helper.setImageResource(R.id.iv_1, R.mipmap.xing_huang)
                helper.setImageResource(R.id.iv_2, R.mipmap.xing_huang)
                helper.setImageResource(R.id.iv_3, R.mipmap.xing_hui)
                helper.setImageResource(R.id.iv_4, R.mipmap.xing_hui)
                helper.setImageResource(R.id.iv_5, R.mipmap.xing_hui)
            }
            "3" -> {
                helper.setImageResource(R.id.iv_1, R.mipmap.xing_huang)
                helper.setImageResource(R.id.iv_2, R.mipmap.xing_huang)
                helper.setImageResource(R.id.iv_3, R.mipmap.xing_huang)
                helper.setImageResource(R.id.iv_4, R.mipmap.xing_hui)
                helper.setImageResource(R.id.iv_5, R.mipmap.xing_hui)
            }
            "4" -> {
                helper.setImageResource(R.id.iv_1, R.mipmap.xing_huang)
                helper.setImageResource(R.id.iv_2, R.mipmap.xing_huang)
                helper.setImageResource(R.id.iv_3, R.mipmap.xing_huang)
                helper.setImageResource(R.id.iv_4, R.mipmap.xing_huang)
                helper.setImageResource(R.id.iv_5, R.mipmap.xing_hui)
            }
            "5" -> {
                helper.setImageResource(R.id.iv_1, R.mipmap.xing_huang)
                helper.setImageResource(R.id.iv_2, R.mipmap.xing_huang)
                helper.setImageResource(R.id.iv_3, R.mipmap.xing_huang)
                helper.setImageResource(R.id.iv_4, R.mipmap.xing_huang)
                helper.setImageResource(R.id.iv_5, R.mipmap.xing_huang)
            }
        }
    }
}
