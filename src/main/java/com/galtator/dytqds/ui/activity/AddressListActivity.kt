/*
 * Shows the user's delivery addresses as a paged list loaded from a server, and hands a tapped
 * address back to the caller as an activity result. initView sets up the toolbar and list,
 * initData attaches the click, load-more and pull-to-refresh handlers, and start triggers the
 * first load. Every load goes through getDataFromServer, which reads the shared page counter p:
 * page 1 replaces the list and later pages append to it. Delete and set-default first store the
 * tapped row in index, and their requests then read it; an EventBus message can also trigger a
 * reload.
 */
package com.galtator.dytqds.ui.activity

import android.app.Activity
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.AddressMyAdapter
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.AddressBean2
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.http.UriConstant
import com.galtator.dytqds.utils.eventBus.MessageEvent
import com.galtator.dytqds.widget.showMyDialog
import com.galtator.dytqds.utils.loadPageFailed

import kotlinx.android.synthetic.main.activity_address_list.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

/**
 * 地址列表
 */
class AddressListActivity : BaseActivity() {
    val adapter by lazy { AddressMyAdapter() }
    /**
     * Row position picked for delete or set-default. del and setting read it when they build their
     * request, so it must be assigned before either runs.
     */
    var index = 0
    override fun layoutId(): Int {
        return R.layout.activity_address_list
    }

    override fun initView() {
        tv_title.text = "收货地址"
        iv_left.onClick { finish() }
        // An id of -1 goes where editing passes a real address id (see the tv_edit branch).
        btn_login.onClick { startActivity<AddAddressActivity>("id" to -1) }
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
    }

    override fun initData() {
        // The caller receives id, username, mobile and address as extras alongside RESULT_OK, and
        // this screen then closes.
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent()
            intent.putExtra("id", adapter.data[position].id)
            intent.putExtra("username", adapter.data[position].name)
            intent.putExtra("mobile", adapter.data[position].mobile)
            intent.putExtra("address", adapter.data[position].address)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_del -> {
                    index = position
                    // del runs only from the dialog's confirm callback, so index is stored first
                    // for it to read then.
                    showMyDialog(message = "是否删除地址") { del() }
                }
                R.id.tv_edit -> startActivity<AddAddressActivity>("id" to adapter.data[position].id)
                R.id.rb_quanxuan -> {
                    index = position
                    setting()
                }
            }
        }
        adapter.setOnLoadMoreListener({
            // A short last page means nothing more to fetch. For example, with p = 2 and a page
            // size of 10, 17 loaded rows is below 20, so loading ends; exactly 20 moves on to page
            // 3.
            if (mCurrentCounter < p * UriConstant.COUNT_SIZE) {
                adapter.loadMoreEnd()
            } else {
                p++
                getDataFromServer()
            }
        }, rv)
        mSwipeRefresh.setOnRefreshListener {
            // Resetting to page 1 makes the response replace the list instead of appending to it.
            p = 1
            getDataFromServer()
        }
    }

    override fun start() {
        mSwipeRefresh.isRefreshing = true
        getDataFromServer()

    }

    fun del() {
        val params = HttpParams()
        params.put("id", adapter.data[index].id)
        OkGo.post<BaseResponse<Void>>("https://masters.example/api/address/del").tag(this).params(params)
            .execute(object : JsonCallback<BaseResponse<Void>>(this) {
                override fun onSuccess(response: BaseResponse<Void>?) {
                    response?.let {
                        val msg = it.msg
                        if (msg != null) {
                            // The row is dropped locally only when the response carries a message;
                            // the list is not reloaded.
                            adapter.data.removeAt(index)
                            adapter.notifyDataSetChanged()
                            toast(msg)
                        }
                    }
                }

            })
    }

    fun setting() {
        val params = HttpParams()
        params.put("id", adapter.data[index].id)
        OkGo.post<BaseResponse<Void>>("https://masters.example/api/address/setdefault").tag(this).params(params)
            .execute(object : JsonCallback<BaseResponse<Void>>(this) {
                override fun onSuccess(response: BaseResponse<Void>?) {
                    response?.let {
                        val msg = it.msg
                        if (msg != null) {
                            // Reloads from page 1 so every row shows the server's current default
                            // flag.
                            p = 1
                            getDataFromServer()
                        }
                    }
                }

            })
    }

    fun getDataFromServer() {
        val params = HttpParams()
        params.put("page", p)
        OkGo.post<BaseResponse<AddressBean2>>("https://masters.example/api/address/index").tag(this).params(params)
            .execute(object : JsonCallback<BaseResponse<AddressBean2>>(this) {
                override fun onSuccess(response: BaseResponse<AddressBean2>?) {
                    response?.let {
                        val data = it.data
                        if (data != null) {
                            // These indicators are reset only when the response carries data; with
                            // null data this handler leaves them as they are.
                            mSwipeRefresh.isRefreshing = false
                            adapter.loadMoreComplete()
                            if (p == 1) {
                                adapter.setNewData(data.list)
                                if (data.list.isEmpty()) {
                                    // The empty view is set only when the first page comes back
                                    // empty.
                                    adapter.emptyView = emptyView
                                }
                            } else {
                                adapter.addData(data!!.list)
                            }
                            // Holds the total number of loaded rows, which the load-more check
                            // compares with p times the page size.
                            mCurrentCounter = adapter.data.size
                        }
                    }

                }

                override fun onError(response: Response<BaseResponse<AddressBean2>>?) {
                    super.onError(response)
                    mSwipeRefresh.isRefreshing = false
                    // p takes whatever page number loadPageFailed returns for this adapter.
                    p = adapter.loadPageFailed(p)
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent) {
        // Any other message text is ignored; the reload uses the page currently held in p.
        if (messageEvent.mesage == "地址刷新") {
            getDataFromServer()
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }
}
