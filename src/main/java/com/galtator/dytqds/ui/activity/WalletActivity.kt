/*
 * Runs the wallet screen. It shows a title bar, withdraw and top-up buttons, two
 * MoneyDetailsListFragment pages in a ViewPager2 that is linked to tabs, and a balance fetched
 * from the server. initView builds the pages and tabs. start posts the balance request, and its
 * success callback stores the balance and shows it. The stored balance and percent are passed
 * along when the user opens WithdrawActivity.
 */
package com.galtator.dytqds.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.noober.background.view.BLTextView
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.MyFragmentStateAdapter
import com.galtator.dytqds.adapter.Wallet2Adapter
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.WalletBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.ui.fragment.MoneyDetailsListFragment

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.sdk27.coroutines.onClick

class WalletActivity : BaseActivity() {

    private lateinit var fragmentList: MutableList<Fragment>//存放fragment
    /**
     * Tab titles are read by page position, so this list must stay in the same order and length as
     * fragmentList.
     */
    private lateinit var titeList: MutableList<String>//设置表头
    val itemAdapter: Wallet2Adapter by lazy { Wallet2Adapter() }//充值方式适配器
    private val adapter: MyFragmentStateAdapter by lazy {//viewpage2适配器
        MyFragmentStateAdapter(this)
    }
    var balance = ""//余额
    var percent = ""//提现费率
    var pay_way = "weixin"//支付方式，默认微信
    override fun layoutId(): Int {
        return R.layout.activity_wallet
    }

    override fun initView() {
        // Pushes the title bar down by the status bar's height so it is not drawn under the status
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.rl_title))
        findViewById<TextView>(R.id.tv_title).text = "我的钱包"
        findViewById<ImageView>(R.id.iv_left).onClick {
            finish()
        }

        findViewById<BLTextView>(R.id.tv_tx).onClick {//提现
            // Sends the balance from the most recent successful fetch, under the key "price".
            startActivity<WithdrawActivity>("price" to balance, "percent" to percent)
        }

        findViewById<BLTextView>(R.id.tv_cz).onClick {//充值
            startActivity<TopUpActivity>()
        }

        fragmentList = ArrayList()
        titeList = ArrayList()
        val moneyDetailsListFragment1 = MoneyDetailsListFragment()
        val bundle1 = Bundle()
        // The "index" argument tells the two list fragments apart: 0 for the first tab and 1 for
        // the second.
        bundle1.putInt("index", 0)
        moneyDetailsListFragment1.arguments = bundle1

        val moneyDetailsListFragment2 = MoneyDetailsListFragment()
        val bundle2 = Bundle()
        bundle2.putInt("index", 1)
        moneyDetailsListFragment2.arguments = bundle2

        fragmentList.add(moneyDetailsListFragment1)
        fragmentList.add(moneyDetailsListFragment2)
        findViewById<ViewPager2>(R.id.viewpager).adapter = adapter
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate the other
        // fragment.
        findViewById<ViewPager2>(R.id.viewpager).offscreenPageLimit = 2
        titeList.add("余额明细")
        titeList.add("收益明细")
        adapter.setData(fragmentList, titeList)
        // The mediator is attached after the adapter is set, and it labels each tab with the title
        // at the same index.
        val tabLayout: TabLayout = findViewById(R.id.tabLayout)
        val viewPager2: ViewPager2 = findViewById(R.id.viewpager)
//关联TabLayout和ViewPager2
        TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
            tab.text = titeList[position]
        }.attach()
    }

    override fun initData() {
        // Keeps a single selection: every item is cleared, then the tapped one is marked. For
        // example, tapping position 2 leaves only item 2 checked.
        itemAdapter.setOnItemClickListener { _, _, position ->
            itemAdapter.data.forEach {
                it.ischeck = false
            }
            itemAdapter.data[position].ischeck = true
            itemAdapter.notifyDataSetChanged()
        }
    }

    override fun start() {
        getDataFromService()
    }

    /**
     * 获取钱包余额参数
     */
    private fun getDataFromService() {
        val params = HttpParams()
        // Tagging with the activity lets OkGo cancel this request by that tag.
        OkGo.post<BaseResponse<WalletBean>>("https://server.example/api/join/getBalance")
            .tag(this)
            .params(params)
            .execute(object :
                JsonCallback<BaseResponse<WalletBean>>(
                    this@WalletActivity
                ) {
                override fun onSuccess(success: BaseResponse<WalletBean>?) {
                    // A null response or null data leaves the stored balance and the text
                    // unchanged.
                    success?.data?.apply {
                        // Qualified so it assigns the activity's field, because the plain name
                        // inside apply refers to WalletBean's own balance.
                        this@WalletActivity.balance = this.balance
                        // Inside apply, balance resolves to the bean's value, so "12.50" shows as
                        // "￥12.50".
                        findViewById<TextView>(R.id.tv_balance).text = "￥$balance"
                    }
                }
            })
    }


}
