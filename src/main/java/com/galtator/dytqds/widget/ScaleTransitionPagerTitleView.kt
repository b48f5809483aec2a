/*
 * Starts at minScale, jumps to full size when selected and returns to minScale when deselected,
 * with no animation in between.
 */
package com.galtator.dytqds.widget

import android.content.Context

/**
 * 选中时放大、未选中时缩小到 [minScale] 的 MagicIndicator 标题
 */
class ScaleTransitionPagerTitleView(context: Context) : MySimplePagerTitleView(context) {
    /**
     * Changing this after construction takes effect only at the next onDeselected.
     */
    var minScale = 0.75f

    init {
        scaleX = minScale
        scaleY = minScale
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        scaleX = 1.0f
        scaleY = 1.0f
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        scaleX = minScale
        scaleY = minScale
    }
}
