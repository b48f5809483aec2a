/*
 * Shows a paged list of messages from the server and opens a detail screen when one is tapped.
 * initView attaches a lazily created adapter, start requests the first page, and initData adds a
 * load-more listener that raises p and requests the next page. Each response replaces the list on
 * page 1 or appends to it, and mCurrentCounter keeps the list size so the listener can tell when
 * the last page came back short.
 */
package com.galtator.dytqds.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.CuiZIAdapter
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.ChuziBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.http.UriConstant
import com.galtator.dytqds.utils.loadPageFailed
import kotlinx.android.synthetic.main.activity_message.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class MessageActivity : BaseActivity() {

    override fun layoutId(): Int = R.layout.activity_message

    override fun initView() {
        tv_title.text = "消息"
        iv_left.onClick { finish() }
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        // Each row opens ConsultDetailsActivity with that row's id and a type of "0"; the cast
        // assumes every item is a ChuziBean.DataBean.
        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            startActivity<ConsultDetailsActivity>("id" to (adapter.data[i] as ChuziBean.DataBean).id, "type" to "0")
        }
    }

    val adapter: CuiZIAdapter by lazy { CuiZIAdapter() }


    override fun initData() {
        adapter.setOnLoadMoreListener({
            // fewer items than full pages of 20 means there is nothing more to load
            if (mCurrentCounter < p * UriConstant.COUNT_SIZE) adapter.loadMoreEnd()
            else {
                // Example: on page 2 with 40 items, 40 < 40 is false, so p becomes 3 and page 3 is
                // requested; with 35 items, loading ends instead.
                p++
                getDataFromServer()
            }
        }, rv)
    }

    override fun start() {
        getDataFromServer()
    }

    fun getDataFromServer() {
        val params = HttpParams()
        params.put("method", "d4cc0897d14cfc7406e2d40620dbd020")
        params.put("page", p)
        OkGo.post<BaseResponse<ChuziBean>>("https://api.example/")
            .tag(this)
            .params(params)
            .execute(object : JsonCallback<BaseResponse<ChuziBean>>(this, false) {
                override fun onSuccess(response: BaseResponse<ChuziBean>?) {
                    response?.data?.let {
                        adapter.loadMoreComplete()
                        // Page 1 replaces earlier rows, so reloading from the start does not
                        // duplicate items; an empty first page shows emptyView.
                        if (p == 1) {
                            adapter.setNewData(it.data)
                            if (it.data.isEmpty()) adapter.setEmptyView(emptyView)
                        } else adapter.addData(it.data)
                        mCurrentCounter = adapter.data.size
                    }
                }

                override fun onError(response: Response<BaseResponse<ChuziBean>>?) {
                    super.onError(response)
                    // The page counter takes the value loadPageFailed returns for this adapter and
                    // the failed page.
                    p = adapter.loadPageFailed(p)
                }
            })
    }
}
