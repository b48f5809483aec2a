/*
 * Shows a RecyclerView list backed by FishShopSpotAdapter and fills it by POSTing p as the "page"
 * parameter to the order index endpoint. Pull-to-refresh and the adapter's load-more callback both
 * change p and then call getDataFromServer. That method's callbacks stop the refresh spinner and
 * report load-more completion or failure back to the adapter. lazyLoad makes the first request
 * with the spinner showing.
 */
package com.galtator.dytqds.ui.fragment

import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.FishShopSpotAdapter
import com.galtator.dytqds.base.BaseFragment
import com.galtator.dytqds.bean.OrderBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.http.UriConstant
import com.galtator.dytqds.ui.activity.FishSpotDetailsActivity
import com.galtator.dytqds.utils.loadPageFailed
import kotlinx.android.synthetic.main.fragment_fishing_spot.*
import org.jetbrains.anko.support.v4.startActivity

class FishShopFragment : BaseFragment() {
    /**
     * Created lazily, so the listeners and the network callbacks all share one adapter instance.
     */
    val adapter: FishShopSpotAdapter by lazy { FishShopSpotAdapter() }
    override fun getLayoutId() = R.layout.fragment_fishing_spot

    override fun initView() {
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
        mSwipeRefresh.setOnRefreshListener {
            p = 1
            getDataFromServer()
        }
        // Paging ends when mCurrentCounter is below p * COUNT_SIZE. For example, if COUNT_SIZE
        // were 10 and p were 2, a counter of 15 ends paging, while 20 moves p to 3 and fetches
        // again.
        adapter.setOnLoadMoreListener({
            if (mCurrentCounter < p * UriConstant.COUNT_SIZE) {
                adapter?.loadMoreEnd()
            } else {
                p += 1
                getDataFromServer()
            }
        }, rv)

        adapter.setOnItemClickListener { _, view, position ->
            startActivity<FishSpotDetailsActivity>()
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_ckwl -> {

                }

            }

        }

        // Only the search IME action is consumed: the keyboard is hidden and true is returned. Any
        // other action returns false, so the system handles it.
        et_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(requireActivity()) //隐藏键盘
                return@setOnEditorActionListener true
            }
            false
        }
    }

    override fun lazyLoad() {
        mSwipeRefresh.isRefreshing = true
        getDataFromServer()
    }

    fun getDataFromServer() {
        val params = HttpParams()
        params.put("page", p)
        OkGo.post<BaseResponse<OrderBean>>("https://api.example/api/order/index")
            .tag(requireActivity())
            .params(params)
            .execute(object : JsonCallback<BaseResponse<OrderBean>>(requireActivity()) {
                override fun onSuccess(response: BaseResponse<OrderBean>?) {
                    // A null response or null data changes nothing, so the spinner and the
                    // load-more state stay as they were.
                    response?.let {
                        it.data?.let { data ->
                            mSwipeRefresh.isRefreshing = false
                            adapter.loadMoreComplete()

                        }
                    }
                }

                // The base handler runs first, then the spinner stops and p is replaced by the
                // value adapter.loadPageFailed returns for it.
                override fun onError(response: Response<BaseResponse<OrderBean>>?) {
                    super.onError(response)
                    mSwipeRefresh.isRefreshing = false
                    p = adapter.loadPageFailed(p)
                }
            })
    }
}
