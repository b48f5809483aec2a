/*
 * Shows the paged list of comments for one goods item, with pull-to-refresh and load-more. Each
 * fetch posts the item id and the current page number p, then either replaces the adapter's rows
 * (page 1) or appends to them (later pages). After each successful fetch, mCurrentCounter is set
 * to the total rows held. The load-more listener uses that count to decide whether to request
 * another page or stop.
 */
package com.galtator.dytqds.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.MoreCommentAdapter
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.MoreCommentBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.http.UriConstant
import com.galtator.dytqds.utils.loadPageFailed

import kotlinx.android.synthetic.main.activity_more_comment.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class MoreCommentActivity : BaseActivity() {
    var goods_id = ""
    val adapter by lazy {
        MoreCommentAdapter()
    }

    override fun layoutId() = R.layout.activity_more_comment

    override fun initView() {
        // The `!!` throws if the starting intent has no "goods_id" extra, so callers must always
        // supply it.
        goods_id = intent.getStringExtra("goods_id")!!
        tv_title.text = "更多评价"
        iv_left.onClick {
            finish()
        }
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
    }

    override fun initData() {
        adapter?.setOnLoadMoreListener({
            // A short last page means nothing is left. With a page size of 10 and p = 2, holding
            // 17 rows gives 17 < 20, so loading ends. Holding 20 rows moves p to 3 and fetches
            // again.
            if (mCurrentCounter < p * UriConstant.COUNT_SIZE) {
                adapter?.loadMoreEnd()
            } else {
                p++
                getDataFromServer()
            }
        }, rv)
        // 下拉刷新
        mSwipeRefresh.setOnRefreshListener {
            // Refresh restarts at page 1 so the success handler replaces the list instead of
            // appending to it.
            p = 1
            getDataFromServer()
        }
    }

    override fun start() {
        mSwipeRefresh.isRefreshing = true
        getDataFromServer()
    }

    fun getDataFromServer() {
        val params = HttpParams()
        params.put("method", "d4cc0897d14cfc7406e2d40620dbd020")
        params.put("goods_id", goods_id)
        params.put("page", p)
        // Tagging the request with this activity ties it to OkGo's tag-based request handling.
        OkGo.post<BaseResponse<MoreCommentBean>>("https://masters.example/")
            .tag(this)
            .params(params)
            .execute(object :
                JsonCallback<BaseResponse<MoreCommentBean>>(this) {
                override fun onSuccess(response: BaseResponse<MoreCommentBean>?) {
                    response?.let {
                        val itemBeanList = it.data
                        itemBeanList?.let {
                            adapter?.loadMoreComplete()
                            mSwipeRefresh.isRefreshing = false
                            // Page 1 replaces all rows; only an empty first page shows the empty
                            // view.
                            if (p == 1) {
                                adapter.setNewData(it.data)
                                if (it.data.isEmpty()) {
                                    adapter.emptyView = emptyView
                                }
                            } else {
                                adapter.addData(it.data)
                            }
                            // This count feeds the load-more check, so it must reflect every row
                            // loaded so far.
                            mCurrentCounter = adapter.data.size
                        }
                    }
                }

                override fun onError(response: Response<BaseResponse<MoreCommentBean>>?) {
                    super.onError(response)
                    mSwipeRefresh.isRefreshing = false
                    // The page counter is replaced by whatever loadPageFailed returns for the
                    // failed page.
                    p = adapter.loadPageFailed(p)
                }
            })
    }
}
