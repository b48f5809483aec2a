/*
 * Adds a fixed gap below every RecyclerView item, including the last one. The gap size comes from
 * a dimension resource.
 */
package com.galtator.dytqds.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtator.dytqds.R

/** 列表项之间留出 R.dimen.divider_height 的间距（加在每项底部） */
class SimplePaddingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Converted to whole pixels once, when the decoration is constructed.
     */
    private val dividerHeight: Int = context.resources.getDimensionPixelSize(R.dimen.divider_height)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // RecyclerView passes outRect zeroed, so the other three sides stay 0.
        outRect.bottom = dividerHeight
    }
}
