package com.galtator.dytqds.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 的 Fragment 适配器（标题由调用方用 TabLayoutMediator 设置）
 */
class MyFragmentStateAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private var fragments: MutableList<Fragment> = ArrayList()
    private var titles: MutableList<String> = ArrayList()

    fun setData(fragments: MutableList<Fragment>, titles: MutableList<String>) {
        this.fragments = fragments
        this.titles = titles
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    // 以 Fragment 实例区分页面，setData 换了列表后旧页面会被正确替换
    override fun getItemId(position: Int): Long = System.identityHashCode(fragments[position]).toLong()

    override fun containsItem(itemId: Long): Boolean =
        fragments.any { System.identityHashCode(it).toLong() == itemId }
}
