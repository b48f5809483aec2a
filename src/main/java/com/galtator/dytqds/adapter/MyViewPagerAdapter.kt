/*
 * Pages a caller-supplied list of fragments in a classic ViewPager, with tab titles read from a
 * parallel list at the same index. bind replaces both lists together and notifies the pager. A
 * missing title yields null instead of an exception, so the titles list may be shorter than the
 * fragments list.
 */
package com.galtator.dytqds.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * ViewPager 的 Fragment 适配器，带标题（TabLayout.setupWithViewPager 使用）。
 * 使用 BEHAVIOR_SET_USER_VISIBLE_HINT：BaseFragment 依赖 userVisibleHint 做懒加载。
 */
@Suppress("DEPRECATION")
class MyViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
    private var fragments: MutableList<Fragment> = ArrayList()
    private var titles: MutableList<String> = ArrayList()

    fun bind(fragments: MutableList<Fragment>, titles: MutableList<String>) {
        this.fragments = fragments
        this.titles = titles
        notifyDataSetChanged()
    }

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)
}
