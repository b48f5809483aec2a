/*
 * Shows a paged list of feedback entries from the server, with a title-bar action that opens the
 * feedback form. Pull-to-refresh and load-more both set page p and then call getDataFromServer.
 * Its callback replaces the list when p is 1 and appends otherwise, then stores the item total in
 * mCurrentCounter, which the next load-more check reads.
 */
package com.galtator.dytqds.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.ComplaintListAdapter
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.ComplaintListBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.http.UriConstant
import com.galtator.dytqds.utils.loadPageFailed
import kotlinx.android.synthetic.main.activity_complaint_list.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class ComplaintListActivity : BaseActivity() {

    override fun layoutId(): Int = R.layout.activity_complaint_list

    override fun start() {

    }

    override fun initView() {

        tv_title.text = "意见反馈"

        tv_right.visibility = View.VISIBLE
        tv_right.text = "我要反馈"
        tv_right.onClick {
            //跳转意见反馈
            startActivity<ComplaintActivity>()
        }

        iv_left.onClick {
            finish()
        }

        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        // 已加载条数不足当前页数的整页时说明没有更多数据
        adapter?.setOnLoadMoreListener({
            // For example, if COUNT_SIZE is 10 and p is 2, then 17 loaded items is fewer than 20,
            // so loading ends instead of requesting page 3.
            if (mCurrentCounter < p * UriConstant.COUNT_SIZE) {
                adapter?.loadMoreEnd()
            } else {
                p += 1
                getDataFromServer()
            }
        }, rv)
        mSwipeRefresh.setOnRefreshListener {
            // Resetting to page 1 makes the callback replace the list instead of appending to it.
            p = 1
            getDataFromServer()
        }
    }

    override fun initData() {
        //请求数据
        getDataFromServer()
    }

    /**
     * Built on first use; the load-more listener and the request callback share this one instance.
     */
    val adapter: ComplaintListAdapter by lazy { ComplaintListAdapter() }

    private fun getDataFromServer() {
        val params = HttpParams()
        params.put("method", "f049128ee54bb4036a09ca1380985b03bb53cfc390ace7ec")
        params.put("page", p)
        OkGo.post<BaseResponse<ComplaintListBean>>("https://api.example/")
            .tag(this)
            .params(params)
            .execute(object : JsonCallback<BaseResponse<ComplaintListBean>>(this, true) {
                override fun onSuccess(success: BaseResponse<ComplaintListBean>?) {

                    // Both loading indicators are stopped before the null check, so they clear
                    // even when the response has no data.
                    adapter?.loadMoreComplete()
                    mSwipeRefresh.isRefreshing = false

                    success?.data?.let {

                        if (p == 1) {
                            //重新加载
                            adapter?.setNewData(it.data)
                            if (it.data.isEmpty()) {
                                adapter?.emptyView = emptyView
                            }
                        } else {
                            //加载更多
                            adapter?.addData(it.data)
                        }
                        // This is the total across all loaded pages, whether the list was replaced
                        // or appended to.
                        mCurrentCounter = adapter?.data!!.size
                    }
                }

                override fun onError(response: Response<BaseResponse<ComplaintListBean>>?) {
                    super.onError(response)
                    mSwipeRefresh.isRefreshing = false
                    // Page number becomes loadPageFailed's result, so later loads continue from
                    // that value.
                    p = adapter.loadPageFailed(p)
                }
            })
    }
}
