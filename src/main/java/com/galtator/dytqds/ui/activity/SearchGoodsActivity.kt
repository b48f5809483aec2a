/*
 * Goods search screen that shows keyword tags and loads matching goods page by page into a
 * two-column grid. On start, getData loads only the tags. A keyboard search or a tap on a tag sets
 * key, resets p to 1 and calls getDataFromServer. Page 1 replaces the adapter data and later pages
 * are appended, while mCurrentCounter holds the total loaded so far for the load-more check.
 */
package com.galtator.dytqds.ui.activity

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.HomeChildAdapter
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.HomeChildGoodsBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.http.UriConstant
import com.galtator.dytqds.utils.loadPageFailed

import kotlinx.android.synthetic.main.activity_search_goods.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class SearchGoodsActivity : BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_search_goods
    }

    override fun initView() {
        iv_left.onClick { finish() }
        // Only the IME search action is consumed, by returning true; any other editor action
        // returns false, so default handling still runs.
        et_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(this@SearchGoodsActivity)
                key = et_search.text.toString()
                // Setting p back to 1 makes the response replace the current list instead of
                // appending to it.
                p = 1
                getDataFromServer()
                true
            } else {
                false
            }
        }
        rv.layoutManager = GridLayoutManager(this, 2)
        rv.adapter = homeAdapter
        homeAdapter.setOnItemClickListener { adapter, view, position ->

        }
        homeAdapter?.setOnLoadMoreListener({
            // A page holds 20 items; fewer loaded means the list is exhausted
            if (mCurrentCounter >= p * UriConstant.COUNT_SIZE) {
                p++
                getDataFromServer()
            } else {
                homeAdapter?.loadMoreEnd()
            }
        }, rv)
        mSwipeRefresh.setOnRefreshListener {
            // A refresh reloads from the first page, which replaces the list once the response
            // arrives.
            p = 1
            getDataFromServer()
        }
    }

    override fun start() {
        getData()
    }

    override fun initData() {
    }

    fun getDataFromServer() {
        val httpParams = HttpParams()
        httpParams.put("method", "b64b767193b0c96cddc5c6b0035d340d")
        httpParams.put("page", p)
        httpParams.put("key", key)
        OkGo.post<BaseResponse<HomeChildGoodsBean>>("https://api.example/")
                .tag(this)
                .params(httpParams)
                .execute(object : JsonCallback<BaseResponse<HomeChildGoodsBean>>(this) {
                    override fun onSuccess(data: BaseResponse<HomeChildGoodsBean>?) {
                        if (data != null) {
                            data.data?.let {
                                homeAdapter?.loadMoreComplete()
                                mSwipeRefresh.isRefreshing = false
                                // ll_ls is hidden on the first successful result, and nothing in
                                // this class shows it again.
                                ll_ls.visibility = View.GONE
                                if (p == 1) homeAdapter.setNewData(it.data) else homeAdapter.addData(it.data)
                                // The merged item count is compared with p times COUNT_SIZE at the
                                // next load-more.
                                mCurrentCounter = homeAdapter.data.size
                            }
                        }
                    }

                    override fun onError(response: Response<BaseResponse<HomeChildGoodsBean>>?) {
                        super.onError(response)
                        mSwipeRefresh.isRefreshing = false
                        // p takes the value that loadPageFailed returns for the failed page
                        // number.
                        p = homeAdapter.loadPageFailed(p)
                    }
                })
    }

    /**
     * Fetches the search_list and search_hot keyword lists and shows each keyword as a tappable
     * tag; it neither reads nor changes key or p.
     */
    fun getData() {
        val httpParams = HttpParams()
        httpParams.put("method", "f03b0f67f465677d9324cca77cef15cc")
        OkGo.post<BaseResponse<HomeChildGoodsBean>>("https://api.example/")
                .tag(this)
                .params(httpParams)
                .execute(object : JsonCallback<BaseResponse<HomeChildGoodsBean>>(this) {
                    override fun onSuccess(data: BaseResponse<HomeChildGoodsBean>?) {
                        if (data != null) {
                            data.data?.let {
                                // Both containers are cleared first so that repeated calls do not
                                // duplicate tags.
                                flex_1.removeAllViews()
                                it.search_list.forEach {
                                    val inflate = View.inflate(this@SearchGoodsActivity, R.layout.layout_view_search, null)
                                    val tv_tag = inflate.findViewById<TextView>(R.id.tv_tag)
                                    tv_tag.text = it
                                    // Tapping a tag starts a fresh search from page 1, using the
                                    // tag's text as key.
                                    tv_tag.onClick {
                                        key = tv_tag.text.toString()
                                        p = 1
                                        getDataFromServer()
                                    }
                                    flex_1.addView(inflate)
                                }
                                flex_2.removeAllViews()
                                it.search_hot.forEach {
                                    val inflate = View.inflate(this@SearchGoodsActivity, R.layout.layout_view_search, null)
                                    val tv_tag = inflate.findViewById<TextView>(R.id.tv_tag)
                                    tv_tag.text = it
                                    tv_tag.onClick {
                                        key = tv_tag.text.toString()
                                        p = 1
                                        getDataFromServer()
                                    }
                                    flex_2.addView(inflate)
                                }

                            }
                        }
                    }

                })
    }

    /**
     * Created on first access in initView and shared by the grid, the load-more hook and the goods
     * response handlers.
     */
    val homeAdapter: HomeChildAdapter by lazy {
        HomeChildAdapter()
    }
    /**
     * Search keyword sent with every goods request; it stays empty until a search action or a tag
     * tap sets it.
     */
    var key: String = ""
}
