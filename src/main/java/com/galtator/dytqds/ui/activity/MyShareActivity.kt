package com.galtator.dytqds.ui.activity

import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.MyDiaoDianAdapter
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.BaseListBean
import com.galtator.dytqds.bean.MyDiaoDianBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.eventBus.MessageEvent
import com.galtator.dytqds.utils.loadPageFailed

import kotlinx.android.synthetic.main.activity_my_share.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * @desc 我分享的钓点管理
 */
class MyShareActivity : BaseActivity() {

    override fun layoutId(): Int {
        return R.layout.activity_my_share
    }

    /**
     * adapter
     */
    val adapter: MyDiaoDianAdapter by lazy {
        // Created on first access, which happens in initView when it is attached to rv. The
        // load-more listener and getData's callback then reuse this single instance.
        MyDiaoDianAdapter()
    }

    /**
     * 总页数
     */
    var last_page: Int = 0

    /**
     * 是否可以领取
     */
    var isStatus_receive = false

    /**
     * 分享钓点数量不足，不可领取
     */
    var isNoLingqu = false

    /**
     * Sets up the list, the claim button, the add button and paging. The list rows themselves
     * arrive later from the requests started in initData.
     */
    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(rl_title)
        tv_title.text = "我分享的钓点管理"
        iv_left.onClick { finish() }
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        // Only taps on tv_edit do anything. The row's MyDiaoDianBean id is passed with type 2,
        // while ll_add below starts the same screen with type 1 and no id.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view?.id == R.id.tv_edit) {
                startActivity<AddDiaoDianActivity>("type" to 2, "id" to (this.adapter.data[position] as MyDiaoDianBean).id)
            }
        }
        // The checks run in this order: isStatus_receive wins, then isNoLingqu, else the
        // already-claimed message. Both flags start false, so a tap before getDataFromServer
        // replies shows the already-claimed toast.
        ll_loook.onClick {
            if (isStatus_receive) {
                lingqu()
            } else if (isNoLingqu) {
                val toast = Toast.makeText(this@MyShareActivity, "您当前分享钓点不足15个，不可领取", Toast.LENGTH_SHORT)
                toast.show()
            } else {
                val toast = Toast.makeText(this@MyShareActivity, "您已经领取了会员，无法继续领取", Toast.LENGTH_SHORT)
                toast.show()
            }
        }
        ll_add.onClick {
            startActivity<AddDiaoDianActivity>("type" to 1)
        }
        // When p has reached last_page, loading more ends. Otherwise p is incremented before
        // getData, so the request sends the new value as "page". last_page starts at 0 and is set
        // only by getData's reply.
        adapter?.setOnLoadMoreListener({
            if (p >= last_page) {
                adapter?.loadMoreEnd()

            } else {
                ++p
                getData()
            }
        }, rv)
    }

    override fun initData() {
        // These are two independent requests, for the reward status and for the list, so their
        // replies may arrive in either order.
        getDataFromServer()
        getData()
    }

    /**
     * Fetches the reward status, then fills tv_1, tv_2 and tv_3 and the two flags that ll_loook
     * consults.
     */
    fun getDataFromServer() {
        val params = HttpParams()
        params.put("method", "1d5baf76f84e2ef7a07779e8281d44125baa563369a9787de5a5917f737e5119")
        OkGo.post<BaseResponse<MyDiaoDianBean>>("https://app-server.example/api/")
                .tag(this)
                .params(params)
                .execute(object : JsonCallback<BaseResponse<MyDiaoDianBean>>(this, true) {
                    override fun onSuccess(bean: BaseResponse<MyDiaoDianBean>?) {
                        if (bean != null) {
                            val data = bean?.data
                            if (data != null) {
                                // Overwritten on each reply, so the refresh that lingqu triggers
                                // after a claim can switch claiming off.
                                isStatus_receive = data!!.isStatus_receive
                                findViewById<TextView>(R.id.tv_1)?.text = "领取${data!!.vip_days}天会员"
                                try {
                                    // For example, number_position "20" with 12 shared gives 12 <
                                    // 20 and sets isNoLingqu. Nothing here sets it back to false.
                                    // If number_position is not numeric, toInt throws, the
                                    // exception is swallowed and the flag keeps its value, yet the
                                    // texts below are still filled.
                                    if (data!!.number_position_users < data!!.number_position.toInt()) {
                                        isNoLingqu = true
                                    }
                                } catch (e: Exception) {
                                }
                                findViewById<TextView>(R.id.tv_3)?.text = "成功新增${data!!.number_position}个真实钓点可奖励${data!!.vip_days}天会员\n可随时领取，每个账号可领取一次"
                                findViewById<TextView>(R.id.tv_2)?.text = "您已分享${data!!.number_position_users}个钓点"
                            }
                        }
                    }
                })
    }

    /**
     * Reached only when isStatus_receive is true. It shows the server's msg and then re-queries
     * the status. A null bean or msg skips both the toast and the refresh.
     */
    private fun lingqu() {
        val params = HttpParams()
        params.put("method", "1d5baf76f84e2ef7a07779e8281d441269175b1ebae06efc4034f8729e42fb2d")
        OkGo.post<BaseResponse<Void>>("https://app-server.example/api/")
                .tag(this)
                .params(params)
                .execute(object : JsonCallback<BaseResponse<Void>>(this) {
                    override fun onSuccess(bean: BaseResponse<Void>?) {
                        if (bean != null) {
                            val msg = bean?.msg
                            if (msg != null) {
                                val toast = Toast.makeText(this@MyShareActivity, msg, Toast.LENGTH_SHORT)
                                toast.show()
                                getDataFromServer()
                            }
                        }
                    }
                })
    }

    /**
     * Requests the list with the current p as "page" and merges the result into the adapter.
     */
    private fun getData() {
        val params = HttpParams()
        params.put("method", "1d5baf76f84e2ef7a07779e8281d4412f46f298e0d8146d5")
        params.put("page", p)
        OkGo.post<BaseResponse<BaseListBean<MyDiaoDianBean>>>("https://app-server.example/api/")
                .tag(this)
                .params(params)
                .execute(object : JsonCallback<BaseResponse<BaseListBean<MyDiaoDianBean>>>(this) {
                    override fun onSuccess(bean: BaseResponse<BaseListBean<MyDiaoDianBean>>?) {
                        // Called before the null checks, so the load-more indicator is released
                        // even when bean or data is null.
                        adapter?.loadMoreComplete()
                        if (bean != null) {
                            val data = bean?.data
                            if (data != null) {
                                last_page = data!!.last_page
                                // When p is 1 the rows are replaced, as on first load or after
                                // onEvent; any other p appends. The empty view is attached only
                                // when that first page is empty.
                                if (p == 1) {
                                    adapter.setNewData(data.data)
                                    if (data.data.isEmpty()) {
                                        adapter.emptyView = emptyView
                                    }
                                } else {
                                    adapter.addData(data.data)
                                }
                                // mCurrentCounter receives the adapter's total row count after
                                // each merge.
                                mCurrentCounter = adapter.data.size
                            }
                        }
                    }

                    override fun onError(response: Response<BaseResponse<BaseListBean<MyDiaoDianBean>>>?) {
                        super.onError(response)
                        // On failure, p takes whatever adapter.loadPageFailed returns for the
                        // value that failed.
                        p = adapter.loadPageFailed(p)
                    }
                })
    }

    /**
     * Returning true makes the base class register for EventBus, which is what lets onEvent below
     * receive MessageEvent.
     */
    override fun useEventBus() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent) {
        // Runs on the main thread. Only the "钓点刷新" message acts: it resets p to 1 so getData takes
        // its replace branch, and all other messages are ignored. The reward status is not
        // refetched here.
        if ("钓点刷新" == messageEvent.mesage) {
            p = 1
            getData()
        }
    }

    override fun start() {
    }
}
