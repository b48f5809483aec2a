/*
 * Builds the parts of a pager tab bar from the MagicIndicator library using the context held by
 * the class. It makes a scaling title view for each tab, and clicking a title moves the ViewPager
 * to that tab's page. It also makes a fixed-width, rounded line indicator drawn in the same dark
 * grey as a selected title. The two methods share only the context and can be called in any order.
 */
package com.galtator.dytqds.widget

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class MyPagerTitleView(internal var context: Context) {

    /**
     * index must be a valid position in mDataList, or the lookup throws; each call makes a new
     * view for one tab.
     */
    fun getSimplePagerTitleView(
        mDataList: List<String>,
        viewpager: ViewPager,
        index: Int
    ): MySimplePagerTitleView {
        val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
            .apply {
                text = mDataList[index]
                textSize = 18f
                // Unselected titles use a lighter grey than selected ones, so the indicator colour
                // matches the selected title text.
                normalColor = Color.parseColor("#666666")
                selectedColor = Color.parseColor("#333333")
                // The listener captures index, so each title moves the pager to its own page; it
                // does not check that the pager has that many pages.
                setOnClickListener {
                    viewpager.currentItem = index
                }
            }
        return simplePagerTitleView
    }


    fun getLinePagerIndicator(): LinePagerIndicator {
        val indicator = LinePagerIndicator(context)
        // 设置指示器的模式为EXACTLY，指示器宽度固定为lineWidth
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        // 设置指示器的线条高度（单位：dp）
        indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
        // 设置指示器的线条宽度（单位：dp）
        indicator.lineWidth = UIUtil.dip2px(context, 24.0).toFloat()
        // 设置指示器的圆角半径（单位：dp）
        indicator.roundRadius = UIUtil.dip2px(context, 4.0).toFloat()

        // 设置指示器起点的插值器，使用加速插值器，让指示器逐渐加速移动
        indicator.startInterpolator = AccelerateInterpolator()

        // 设置指示器终点的插值器，使用减速插值器，让指示器逐渐减速停止
        indicator.endInterpolator = DecelerateInterpolator(3f)

        // 设置指示器的颜色
        indicator.setColors(Color.parseColor("#333333"))
        return indicator
    }
}
