/*
 * Asks for all rows to be measured, so a parent such as ScrollView sees the grid's full height and
 * does the scrolling.
 */
package com.galtator.dytqds.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * 不滚动、按内容撑开高度的 GridView（放在 ScrollView 中使用）
 */
class MyGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.gridViewStyle
) : GridView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // MeasureSpec keeps its mode in the top two bits, so the size must fit in the remaining
        // 30. Int.MAX_VALUE shr 2 is the largest such size, and AT_MOST lets the grid report its
        // full content height.
        val expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
