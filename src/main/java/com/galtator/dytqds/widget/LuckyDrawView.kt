/*
 * Adds no layout or drawing of its own. It only declares DrawClickListener, a no-argument callback
 * for a draw click.
 */
package com.galtator.dytqds.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 九宫格抽奖。格子由 LuckyDrawAdapter 绘制，这里只提供“点击抽奖”回调接口。
 */
class LuckyDrawView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface DrawClickListener {
        fun onClickDraw()
    }
}
