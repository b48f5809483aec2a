/*
 * Updates the tv_index label on the goods details screen whenever the image banner changes page;
 * the scroll callbacks do nothing.
 */
package com.galtator.dytqds.ui.activity

import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.galtator.dytqds.R
import com.galtator.dytqds.bean.GoodsDetails2Bean

class PageIndexListener(private val activity: GoodsDetailsActivity, private val bean: GoodsDetails2Bean) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // Shows a one-based counter: position 0 with 5 images reads 1/5.
        activity.findViewById<TextView>(R.id.tv_index).text = "${position + 1}/${bean.img.size}"
    }

}
