/*
 * Shows a paged, pull-to-refresh list of orders for one tab, filtered by order status according to
 * the "index" argument. Each row can open the details or logistics screen, pay, cancel or refund
 * the order, or confirm receipt. initView connects the refresh, load-more and row-button listeners
 * to getDataFromServer. That method posts the page number p and an optional status, then either
 * replaces the rows (page 1) or appends them. After a successful action the list goes back to page
 * 1, reloads, and posts a refresh MessageEvent that onEvent also listens for, so every subscribed
 * order list reloads.
 */
package com.galtator.dytqds.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.OrderAdapter
import com.galtator.dytqds.base.BaseFragment
import com.galtator.dytqds.bean.OrderBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.ui.activity.LogistisActivity
import com.galtator.dytqds.ui.activity.OrderDetailsActivity
import com.galtator.dytqds.utils.eventBus.MessageEvent
import com.galtator.dytqds.widget.showMyDialog
import com.galtator.dytqds.widget.showYuYueKaiTai
import com.galtator.dytqds.utils.loadPageFailed
import kotlinx.android.synthetic.main.fragment_order.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.toast

class OrderFragment : BaseFragment() {

    override fun useEventBus(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_order
    }

    var index = 0
    /**
     * requireArguments throws if the fragment was created without arguments; the "index" read here
     * selects the status filter used by getDataFromServer.
     */
    override fun initView() {
        index = requireArguments().getInt("index")
        this.rv.layoutManager = LinearLayoutManager(context)
        this.rv.adapter = adapter
        mSwipeRefresh.setOnRefreshListener {
            p = 1
            getDataFromServer()
        }
        // Paging stops when fewer rows are loaded than full pages would hold. For example, with
        // p=2 and eSize=20, 35 rows gives 35<40, so loading ends; 40 rows moves p to 3 and fetches
        // again.
        adapter?.setOnLoadMoreListener({
            if (mCurrentCounter < p * eSize) {
                adapter?.loadMoreEnd()
            } else {
                p++
                getDataFromServer()
            }
        }, rv)
        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            startActivity<OrderDetailsActivity>("order_id" to adapter.data[i].id)
        }
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            this.position = position
            when (view.id) {
                R.id.tv_ckwl -> {
                    startActivity<LogistisActivity>("order_id" to adapter.data[position].id)
                }

                R.id.tv_ckxq -> {
                    startActivity<OrderDetailsActivity>("order_id" to adapter.data[position].id)
                }

                R.id.tv_zf -> {
                    toPay(adapter.data[position].need_pay, adapter.data[position].id.toString())
                }

                R.id.tv_qx -> {
                    // An order with status 0 goes to the cancel endpoint (type 0); every other
                    // status goes to the refund endpoint.
                    if (adapter.data[position].status == 0) {
                        cancel(0, adapter.data[position].id)
                    } else {
                        cancel(1, adapter.data[position].id)
                    }
                }

                R.id.tv_qrsh -> {
                    receipt(adapter.data[position].id)
                }
            }
        }
    }

    override fun lazyLoad() {
        // The spinner is shown before the first fetch, and onSuccess or onError turns it off
        // again.
        mSwipeRefresh.isRefreshing = true
        getDataFromServer()
    }

    var position = 0
    private val eSize: Int = 20
    fun getDataFromServer() {
        val paramsMap = HttpParams()
        paramsMap.put("page", p)
        // tab 0 lists every order; tabs 1..5 filter by status 0..4
        when (index) {
            0 -> {}
            1 -> {
                paramsMap.put("status", 0)
            }

            2 -> {
                paramsMap.put("status", 1)
            }

            3 -> {
                paramsMap.put("status", 2)
            }

            4 -> {
                paramsMap.put("status", 3)
            }

            5 -> {
                paramsMap.put("status", 4)
            }
        }
        OkGo.post<BaseResponse<OrderBean>>("https://masters.example/api/order/index").tag(requireActivity())
            .params(paramsMap)
            .execute(object : JsonCallback<BaseResponse<OrderBean>>(requireActivity()) {
                // The spinner is cleared and load-more is completed only when the response carries
                // data.
                override fun onSuccess(response: BaseResponse<OrderBean>?) {
                    if (response != null && response.data != null) {
                        val info = response.data
                        if (info != null) {
                            mSwipeRefresh.isRefreshing = false
                            adapter.loadMoreComplete()
                            // Page 1 replaces the whole list, which is how refreshes and
                            // post-action reloads discard stale rows; later pages are appended.
                            if (p == 1) {
                                adapter.setNewData(info.rows)
                                if (info.rows.isEmpty()) adapter.emptyView = emptyView
                            } else {
                                adapter.addData(info.rows)
                            }
                            // mCurrentCounter is the total number of rows loaded so far, which the
                            // load-more listener compares with p * eSize.
                            mCurrentCounter = adapter.data.size
                        }
                    }
                }

                override fun onError(response: Response<BaseResponse<OrderBean>>?) {
                    super.onError(response)
                    mSwipeRefresh.isRefreshing = false
                    // p is reassigned from the adapter helper's result, so the next load-more
                    // works from that page value.
                    p = adapter.loadPageFailed(p)
                }
            })
    }

    /**
     * The adapter is created lazily on first access, which happens in initView when it is attached
     * to the RecyclerView.
     */
    val adapter: OrderAdapter by lazy { OrderAdapter() }

    /**
     * type selects the endpoint: 0 means cancel, anything else means refund; id is the order id
     * sent as "id".
     */
    fun cancel(type: Int, id: Int) {
        val params = HttpParams()
        params.put("id", id)
        val url = if (type == 0) {
            "https://masters.example/api/order/cancelOrder"
        } else {
            "https://masters.example/api/order/refundOrder"
        }
        OkGo.post<BaseResponse<Void>>(url
        ).tag(requireActivity())
            .params(params)
            .execute(object : JsonCallback<BaseResponse<Void>>(requireActivity(), true) {
                override fun onSuccess(response: BaseResponse<Void>?) {
                    // Nothing is reloaded when the response has no msg, so a reply without a
                    // message leaves the list unchanged.
                    if (response != null && response.msg != null) {
                        toast(response.msg)
                        p = 1
                        getDataFromServer()
                        // The refresh event reaches every subscribed OrderFragment, so other tabs
                        // showing the same order also reload from page 1.
                        val messageEvent = MessageEvent()
                        messageEvent.mesage = "订单刷新"
                        EventBus.getDefault().post(messageEvent)
                    }
                }
            })
    }

    /**
     * Confirms receipt of the order and then follows the same reload-and-broadcast steps as
     * cancel.
     */
    fun receipt(id: Int) {
        val params = HttpParams()
        params.put("id", id)
        OkGo.post<BaseResponse<Void>>(
            "https://masters.example/api/order/receipt"
        ).tag(requireActivity())
            .params(params)
            .execute(object : JsonCallback<BaseResponse<Void>>(requireActivity()) {
                override fun onSuccess(response: BaseResponse<Void>?) {
                    if (response != null && response.msg != null) {
                        toast(response.msg)
                        p = 1
                        getDataFromServer()
                        val messageEvent = MessageEvent()
                        messageEvent.mesage = "订单刷新"
                        EventBus.getDefault().post(messageEvent)
                    }
                }
            })
    }

    fun toPay(price: String, order_id: String) {
        // The picked payment way arrives as a string; "yue" needs a confirmation dialog before
        // paying, and any other value is passed straight to zhifu.
        showYuYueKaiTai(requireContext(), price, "立即支付") {
            when (it) {
                "yue" -> {
                    showMyDialog(message = "确定使用余额支付?") {
                        zhifu("yue", "order", order_id)
                    }
                }

                else -> {
                    zhifu(it, "order", order_id)
                }
            }
        }
    }

    /**
     * pay_type is always "order" when called from toPay; order_id is the id converted to a string
     * there.
     */
    fun zhifu(
        pay_way: String,
        pay_type: String,
        order_id: String,
    ) {
        // Unlike the other requests, this one is tagged with the fragment rather than its
        // activity.
        OkGo.post<BaseResponse<Void>>("https://masters.example/api/pay/toPay").tag(this)
            .params("pay_way", pay_way)
            .params("order_id", order_id).params("pay_type", pay_type)
            .execute(object : JsonCallback<BaseResponse<Void>>(requireContext(), true) {
                override fun onSuccess(response: BaseResponse<Void>?) {
                    response?.let { baseResponse ->
                        baseResponse.msg?.let { msg ->
                            toast(msg)
                            val messageEvent = MessageEvent()
                            messageEvent.mesage = "订单刷新"
                            EventBus.getDefault().post(messageEvent)
                            p = 1
                            getDataFromServer()
                        }
                    }
                }
            })
    }

    /**
     * The handler runs on the main thread and reloads only for the exact refresh message string;
     * any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent) {
        if (messageEvent.mesage == "订单刷新") {
            p = 1
            getDataFromServer()
        }
    }

}
