/*
 * Binds complaint entries, showing content, creation time and category, plus a three-column grid
 * of images and an optional reply line.
 */
package com.galtator.dytqds.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.ComplaintListBean

class ComplaintListAdapter :
    BaseQuickAdapter<ComplaintListBean.DataBean, BaseViewHolder>(R.layout.list_item_complaint) {

    override fun convert(helper: BaseViewHolder, item: ComplaintListBean.DataBean) {
        //设置值等操作
        helper.setText(R.id.tv_1,item.content)
            .setText(R.id.tv_2,item.create_time.toString())
            .setText(R.id.tv_title,item.cate_name)
        // Each bind gives the grid a new layout manager and a new ComplaintChileAdapter filled
        // with this item's images. Because of this, no images from a recycled row carry over.
        val rv = helper.getView<RecyclerView>(R.id.rv_img)
        rv.layoutManager = GridLayoutManager(mContext,3)
        val mAdapter = ComplaintChileAdapter()
        rv.adapter =mAdapter
        mAdapter.setNewData(item.images)
        // A null reply clears and hides the reply line. Any other value, even an empty string,
        // shows it with the reply prefix.
        if (item.replay == null) {
            helper.setText(R.id.tv_nr, "")
                .setGone(R.id.tv_nr, false)
        } else {
            helper.setText(R.id.tv_nr, "回复：" + item.replay)
                .setGone(R.id.tv_nr, true)

        }
    }

}
