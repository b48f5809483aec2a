/*
 * Shows a paged list of announcements with pull-to-refresh and load-more. The page number p drives
 * each request. Refresh sets p to 1 and load-more increments it. The response either replaces the
 * adapter data when p is 1 or appends to it. After each success, mCurrentCounter records the total
 * row count, and the load-more listener compares it with p full pages to detect the end.
 */
package com.galtator.dytqds.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.MessageAdapter
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.MessageBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.http.UriConstant
import com.galtator.dytqds.utils.httpUtils
import com.galtator.dytqds.utils.loadPageFailed

import kotlinx.android.synthetic.main.activity_announcement.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class AnnouncementActivity : BaseActivity() {
    override fun layoutId(): Int = R.layout.activity_announcement

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(rl_title)
        iv_left.onClick { finish() }
        tv_title.text = "公告"
        rv.layoutManager = LinearLayoutManager(this)

        rv.adapter = adapter
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener{
            // fewer items than full pages of 20 means the last page was reached
            if (mCurrentCounter < p * UriConstant.COUNT_SIZE) {
                adapter.loadMoreEnd()
            } else {
                // p is advanced before the call because getDataFromService reads it when building
                // the request.
                p += 1
                getDataFromService()
            }
        },rv)



        mSwipeRefresh.setOnRefreshListener {
            // With p back at 1, the response replaces the list instead of appending to it.
            p = 1
            getDataFromService()
        }
    }

    override fun initData() {
    }

    override fun start() {
        getDataFromService()
    }

    /**
     * Created lazily on first use in initView; the listeners and the response callback all share
     * this one instance.
     */
    val adapter : MessageAdapter by lazy { MessageAdapter() }
    fun getDataFromService(){
        val map = hashMapOf<String,Any>()
        map.put("pageSize",20)
        map.put("pageNum",p)
        OkGo.post<BaseResponse<MessageBean?>>("https://service.example/api/home/getNoticeList").tag(this)
                .upRequestBody(httpUtils(map))
                .execute(object :JsonCallback<BaseResponse<MessageBean?>>(this){
                    override fun onSuccess(response: BaseResponse<MessageBean?>?) {
                        response?.let {
                            // If the response or its data is null, nothing runs, so the refresh
                            // spinner and the load-more state are left unchanged.
                            it.data?.let {
                                mSwipeRefresh.isRefreshing = false
                                adapter.loadMoreComplete()
                                if (p == 1) {
                                    adapter.setNewData(it.rows)
                                    if (it.rows.isEmpty()) {
                                        // The empty view is only set for an empty first page; an
                                        // empty later page just adds nothing.
                                        adapter.setEmptyView(emptyView)
                                    }
                                } else {
                                    adapter.addData(it.rows)
                                }
                                // Counted after merging, so the load-more check sees the total
                                // across all loaded pages, for example 40 after two full pages.
                                mCurrentCounter = adapter.data.size
                            }
                        }
                    }

                    override fun onError(response: Response<BaseResponse<MessageBean?>>?) {
                        super.onError(response)
                        mSwipeRefresh.isRefreshing = false
                        // The next request asks for whatever page number loadPageFailed returns
                        // here.
                        p = adapter.loadPageFailed(p)
                    }
                })
    }
}
