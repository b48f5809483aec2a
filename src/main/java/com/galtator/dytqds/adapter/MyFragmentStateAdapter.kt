/*
 * Serves a caller-built list of Fragment instances to ViewPager2: the page count and each page
 * come straight from that list, and setData swaps the whole list and triggers a full redraw.
 */
package com.galtator.dytqds.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 的 Fragment 适配器（标题由调用方用 TabLayoutMediator 设置）
 */
class MyFragmentStateAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private var fragments: MutableList<Fragment> = ArrayList()

    fun setData(fragments: MutableList<Fragment>, titles: MutableList<String>) {
        this.fragments = fragments
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
