/*
 * Shows a titled pager with tabs whose pages depend on the "type" intent extra. Type 1 builds six
 * OrderFragment pages for order states, and type 2 builds three DataInfoFragment pages for
 * personal-data categories. Each fragment gets its position as the "index" argument. Titles and
 * fragments go to the adapter together, and TabLayoutMediator labels each tab from titeList by
 * position. Any other type leaves both lists empty.
 */
package com.galtator.dytqds.ui.activity

import android.os.Bundle
import android.view.WindowManager

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.MyFragmentStateAdapter
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.ui.fragment.DataInfoFragment
import com.galtator.dytqds.ui.fragment.OrderFragment

import kotlinx.android.synthetic.main.activity_tab.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class TabActivity : BaseActivity() {
    /**
     * Parallel to titeList: the fragment at position i has the title titeList[i], so both lists
     * must be filled in the same order.
     */
    private lateinit var fragmentList: MutableList<Fragment>
    private lateinit var titeList: MutableList<String>

    /**
     * Created on first access in initData and reused for this activity's lifetime.
     */
    private val adapter: MyFragmentStateAdapter by lazy { MyFragmentStateAdapter(this) }

    override fun layoutId(): Int {
        return R.layout.activity_tab
    }

    override fun initView() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The left icon acts as a back button.
        iv_left.onClick {
            finish()
        }
    }

    override fun initData() {
        BarUtils.addMarginTopEqualStatusBarHeight(rl_title)
        // A missing extra falls back to 1, the order centre.
        val type = intent.getIntExtra("type", 1)
        fragmentList = ArrayList()
        titeList = ArrayList()
        mViewPage.adapter = adapter
        // Each case below overrides this value, so it only remains for an unmatched type.
        mViewPage.offscreenPageLimit = 4
        when (type) {
            1 -> {
                tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
                tv_title.text = "订单中心"
                titeList.add("全部")
                titeList.add("待付款")
                titeList.add("待发货")
                titeList.add("待收货")
                titeList.add("待自提")
                titeList.add("已完成")
                // Positions 0..5 become each fragment's "index". For example, index 3 is the page
                // titled "待收货".
                for (i in titeList.indices) {
                    val fragment = OrderFragment()
                    val bundle = Bundle()
                    bundle.putInt("index", i)
                    fragment.arguments = bundle
                    fragmentList.add(fragment)
                }
                // Equal to the page count, so every page stays alive once created.
                mViewPage.offscreenPageLimit = 6
                // The "index" extra picks the starting tab, defaulting to 0 ("全部"). It is applied
                // after setData so the adapter already holds the pages.
                val intExtra = this.intent.getIntExtra("index", 0)
                adapter.setData(fragmentList, titeList)
                mViewPage.setCurrentItem(intExtra)
                // Attached after the adapter has data. The lambda reads the tab label from
                // titeList by position.
                TabLayoutMediator(tabLayout, mViewPage) { tab, position -> tab.text = titeList[position] }.attach()
            }
            // No tab mode is set here, so tabLayout keeps the mode it already has.
            2 -> {
                tv_title.text = "个人信息收集清单"
                titeList.add("个人资料")
                titeList.add("使用信息")
                titeList.add("设备信息")
                for (i in titeList.indices) {
                    val fragment = DataInfoFragment()
                    val bundle = Bundle()
                    bundle.putInt("index", i)
                    fragment.arguments = bundle
                    fragmentList.add(fragment)
                }

                // Three pages with a limit of 3 means all of them stay alive once created.
                mViewPage.offscreenPageLimit = 3
                adapter.setData(fragmentList, titeList)
                TabLayoutMediator(tabLayout, mViewPage) { tab, position -> tab.text = titeList[position] }.attach()
            }
        }
    }

    override fun start() {
    }

}
