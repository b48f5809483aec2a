/*
 * Shows review rows. Each CommentList gets its avatar, name, time and text, a four-column grid of
 * its photos that opens a full-screen preview on tap, and a five-star rating drawn from item.star.
 * The nested ImageAdapter is created on each bind and holds the photo list that the tap handler
 * reads back.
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
import com.galtator.dytqds.bean.GoodsDetailsBean
import com.galtator.dytqds.utils.loadHeadImage

class EvaluateAdapter :
    BaseQuickAdapter<GoodsDetailsBean.CommentList, BaseViewHolder>(R.layout.item_list_evaluate) {
    override fun convert(helper: BaseViewHolder, item: GoodsDetailsBean.CommentList) {
        helper.getView<ImageView>(R.id.iv_head).loadHeadImage(item.avatar)
        helper.setText(R.id.tv_name, item.username)
            .setText(R.id.tv_time, item.create_time)
            .setText(R.id.tv_content, item.content)
        // A new GridLayoutManager and ImageAdapter are attached on every bind, so a recycled row
        // drops the previous review's photos instead of mixing them with this one.
        val recyclerView = helper.getView<RecyclerView>(R.id.rv)
        recyclerView.layoutManager = GridLayoutManager(mContext, 4)
        val imageAdapter = ImageAdapter()
        recyclerView.adapter = imageAdapter
        imageAdapter.setNewData(item.images)
        // The listener reads imageAdapter.data at tap time rather than item.images, so it previews
        // exactly the list the grid is showing.
        imageAdapter.setOnItemClickListener { _, _, position ->
            val imageInfo = mutableListOf<ImageInfo>()
            for (index in 0 until imageAdapter.data.size) {
                val imageInfoBean = ImageInfo()
                // Each URL serves as both the original and the thumbnail of its ImageInfo.
                imageInfoBean.originUrl = imageAdapter.data[index]
                imageInfoBean.thumbnailUrl = imageAdapter.data[index]
                imageInfo.add(imageInfoBean)
            }
            // setIndex gets the tapped cell's position in the same ordered list, so tapping the
            // third photo opens the preview at index 2; the download button is hidden.
            ImagePreview.getInstance()
                .setShowDownButton(false)
                .setContext(mContext)
                .setIndex(position)
                .setImageInfoList(imageInfo)
                .start()
        }
        // Star n paints iv_1 to iv_n with xing_huang and the rest with xing_hui, so star 3 gives
        // three xing_huang then two xing_hui. A value outside 0 to 5 matches no branch, and the
        // five views keep whatever images they last held.
        when (item.star) {
            0 -> {
                helper.setImageResource(R.id.iv_1, R.mipmap.xing_hui)
                helper.setImageResource(R.id.iv_2, R.mipmap.xing_hui)
                helper.setImageResource(R.id.iv_3, R.mipmap.xing_hui)
                helper.setImageResource(R.id.iv_4, R.mipmap.xing_hui)
                helper.setImageResource(R.id.iv_5, R.mipmap.xing_hui)
            }
            1->{
                helper.setImageResource(R.id.iv_1, R.mipmap.xing_huang)
                helper.setImageResource(R.id.iv_2, R.mipmap.xing_hui)
                helper.setImageResource(R.id.iv_3, R.mipmap.xing_hui)
                helper.setImageResource(R.id.iv_4, R.mipmap.xing_hui)
                helper.setImageResource(R.id.iv_5, R.mipmap.xing_hui)
            }
            2->{
                helper.setImageResource(R.id.iv_1, R.mipmap.xing_huang)
                helper.setImageResource(R.id.iv_2, R.mipmap.xing_huang)
                helper.setImageResource(R.id.iv_3, R.mipmap.xing_hui)
                helper.setImageResource(R.id.iv_4, R.mipmap.xing_hui)
                helper.setImageResource(R.id.iv_5, R.mipmap.xing_hui)
            }
            3->{
                helper.setImageResource(R.id.iv_1, R.mipmap.xing_huang)
                helper.setImageResource(R.id.iv_2, R.mipmap.xing_huang)
                helper.setImageResource(R.id.iv_3, R.mipmap.xing_huang)
                helper.setImageResource(R.id.iv_4, R.mipmap.xing_hui)
                helper.setImageResource(R.id.iv_5, R.mipmap.xing_hui)
            }
            4->{
                helper.setImageResource(R.id.iv_1, R.mipmap.xing_huang)
                helper.setImageResource(R.id.iv_2, R.mipmap.xing_huang)
                helper.setImageResource(R.id.iv_3, R.mipmap.xing_huang)
                helper.setImageResource(R.id.iv_4, R.mipmap.xing_huang)
                helper.setImageResource(R.id.iv_5, R.mipmap.xing_hui)
            }
            5->{
                helper.setImageResource(R.id.iv_1, R.mipmap.xing_huang)
                helper.setImageResource(R.id.iv_2, R.mipmap.xing_huang)
                helper.setImageResource(R.id.iv_3, R.mipmap.xing_huang)
                helper.setImageResource(R.id.iv_4, R.mipmap.xing_huang)
                helper.setImageResource(R.id.iv_5, R.mipmap.xing_huang)
            }
        }
    }

}
