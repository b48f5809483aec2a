/*
 * Lists map search results (AMap PoiItem) by title and snippet, and marks at most one row, the one
 * whose layout position equals selectPosition, by showing its iv image.
 */
package com.galtator.dytqds.adapter

import android.view.View
import android.widget.ImageView
import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R

class MainSearchAdapter : BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_list_main_search) {
    /**
     * The value -1 matches no bound row, so nothing is marked at first; each assignment rebinds
     * all rows so the old mark hides and the new one shows.
     */
    var selectPosition: Int = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: PoiItem) {
        helper.setText(R.id.tv_address, item.snippet)
                .setText(R.id.tv_name, item.title)
        val iv = helper.getView<ImageView>(R.id.iv)
        if (selectPosition == helper.layoutPosition) {
            iv.visibility = View.VISIBLE
        } else {
            iv.visibility = View.INVISIBLE
        }
    }
}
