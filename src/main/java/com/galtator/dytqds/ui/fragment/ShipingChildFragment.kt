/*
 * Lists shop goods for one category, or for a keyword search, in a two-column staggered grid that
 * pages in from the server. Pull-to-refresh, load-more, lazyLoad and search all end in
 * getDataFromServer, whose callback replaces the list on page 1 or appends later pages. The page
 * number p and the item count mCurrentCounter tie the load-more check to those results.
 */
package com.galtator.dytqds.ui.fragment

import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.ShopingChildAdapter
import com.galtator.dytqds.base.BaseFragment
import com.galtator.dytqds.bean.ShopingMallBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.http.UriConstant
import com.galtator.dytqds.ui.activity.GoodsDetailsActivity
import com.galtator.dytqds.utils.loadPageFailed
import org.jetbrains.anko.startActivity

class ShipingChildFragment : BaseFragment() {
    /**
     * Category id from the fragment arguments. A value of 0 switches requests to keyword search
     * mode; any other value is sent as cat_id and keyword is not sent.
     */
    var tage_id: Int = 0
    val homeAdapter: ShopingChildAdapter by lazy { ShopingChildAdapter() }
    var keyword = ""
    override fun getLayoutId(): Int {
        return R.layout.fragment_child_home
    }

    override fun initView() {
        // getInt yields 0 when the key is missing, while the !! throws if the fragment was created
        // with no arguments at all.
        tage_id = arguments?.getInt("tage_id")!!
        var layoutManager = StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.rv_1).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_1).adapter = homeAdapter
        // The clicked row is cast to ShopingMallBean.RowsBean, and its id is passed to the details
        // screen as a string extra named goods_id.
        homeAdapter.setOnItemClickListener { adapter, view, position ->
            requireActivity().startActivity<GoodsDetailsActivity>("goods_id" to (homeAdapter.data[position] as ShopingMallBean.RowsBean).id.toString())
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh)
            .setOnRefreshListener {
                // Refresh restarts from page 1 so that the callback replaces the list rather than
                // appending to it.
                p = 1
                getDataFromServer()
            }
        // A full page holds 20 items; fewer means there is nothing more to load
        homeAdapter?.setOnLoadMoreListener({
            // With a page size of N, the list holds p·N items only if every page so far came back
            // full. For example, p=2 with 2N items loaded requests page 3, while 2N−1 items ends
            // loading.
            if (mCurrentCounter >= p * UriConstant.COUNT_SIZE) {
                p++
                getDataFromServer()
            } else {
                homeAdapter?.loadMoreEnd()
            }
        }, requireView().findViewById(R.id.rv_1))
    }

    override fun lazyLoad() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).isRefreshing = true
        getDataFromServer()
    }

    /**
     * Resetting p to 1 makes the search results replace the current list; the keyword is only sent
     * when tage_id is 0.
     */
    fun search(keywords: String) {
        p = 1
        keyword = keywords
        getDataFromServer()
    }

    private fun getDataFromServer() {
        val params = HttpParams().apply {
            put("page", p)
            if (tage_id == 0) {
                put("cat_id", "")
                put("keywords", keyword)
            } else {
                put("cat_id", tage_id)
            }
        }
        OkGo.post<BaseResponse<ShopingMallBean>>("https://shop.example/api/goods/index")
            .tag(requireActivity()).params(params)
            .execute(object : JsonCallback<BaseResponse<ShopingMallBean>>(requireActivity()) {
                override fun onSuccess(response: BaseResponse<ShopingMallBean>?) {
                    response?.let {
                        it.data?.let { list ->
                            homeAdapter?.loadMoreComplete()
                            requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).isRefreshing =
                                false
                            if (p == 1) {
                                homeAdapter?.setNewData(list.rows)
                                if (list.rows.isEmpty()) {
                                    homeAdapter?.setEmptyView(emptyView)
                                }
                            } else {
                                homeAdapter?.addData(list.rows)
                            }
                            // Counting the whole adapter list, not just this page, is what lets
                            // the load-more check compare against p times the page size.
                            mCurrentCounter = homeAdapter?.data?.size ?: 0
                        }
                    }
                }

                override fun onError(response: Response<BaseResponse<ShopingMallBean>>?) {
                    super.onError(response)
                    requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).isRefreshing = false
                    p = homeAdapter.loadPageFailed(p)
                }
            })
    }
}
