/*
 * Lays out the lucky-draw cells in a three-column grid that cannot be scrolled, so every cell
 * stays fixed on screen.
 */
package com.galtator.dytqds.ui.activity

import androidx.recyclerview.widget.GridLayoutManager

// 每排3个格子
class LuckyDrawGridLayoutManager(activity: LuckyDrawActivity) : GridLayoutManager(activity, 3) {

    override fun canScrollVertically(): Boolean {
        //屏蔽掉RecyclerView的滑动
        return false
    }

}
