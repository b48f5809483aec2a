/*
 * Shows a paged list of wallet money entries, either a balance list (index 0) or a profit list
 * filtered by a date range with a total shown above it (index 1). initView reads the index, then
 * wires pull-to-refresh, load-more and two date pickers. Each of these either resets the page
 * counter p to 1 or advances it, then calls getDataFromServer. lazyLoad runs the first fetch, and
 * for the profit list it also fetches the total through getData. A response for page 1 replaces
 * the adapter's data and later pages are appended; mCurrentCounter then records the item count so
 * load-more can tell when the last page came back short.
 */
package com.galtator.dytqds.ui.fragment

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.TimeUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.WalletAdapter
import com.galtator.dytqds.base.BaseFragment
import com.galtator.dytqds.bean.MoneyDetailsBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.http.UriConstant
import com.galtator.dytqds.utils.hide
import com.galtator.dytqds.utils.httpUtils
import com.galtator.dytqds.utils.show
import com.galtator.dytqds.widget.getTimeDate
import com.galtator.dytqds.utils.loadPageFailed
import java.util.Date
import java.util.HashMap
import org.jetbrains.anko.sdk27.coroutines.onClick

class MoneyDetailsListFragment : BaseFragment(){
    override fun getLayoutId() = R.layout.fragment_money_list


    override fun initView() {
       // A missing "index" argument gives the balance list, but requireArguments throws if the
       // fragment has no arguments bundle at all.
       index = requireArguments().getInt("index",0)
        // The date row is hidden for the balance list because only the profit request sends
        // startTime and endTime.
        if (index == 0){
            hide(view!!.findViewById<LinearLayout>(R.id.ll_time))
        }else{
            show(view!!.findViewById<LinearLayout>(R.id.ll_time))
        }
        view!!.findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.rv).adapter = adapter
        view!!.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).setOnRefreshListener {
            // Going back to page 1 makes onSuccess replace the list instead of appending to it.
            p = 1
            getDataFromServer()
        }
        adapter.setOnLoadMoreListener({
            // If every page returned was full, the count equals p * COUNT_SIZE and the next page
            // is requested. A short last page leaves the count below that, so loading ends.
            if (mCurrentCounter < p * UriConstant.COUNT_SIZE) {
                adapter?.loadMoreEnd()
            } else {
                p++
                getDataFromServer()
            }
        }, view!!.findViewById<RecyclerView>(R.id.rv))



        view!!.findViewById<TextView>(R.id.tv_state_date).onClick {
            getTimeDate(this@MoneyDetailsListFragment,"开始时间"){
                // The chosen date is formatted as yyyy-MM-dd, shown in the label and later sent as
                // startTime. Picking either date reloads from page 1.
                startTime = TimeUtils.date2String(it,"yyyy-MM-dd")
                view!!.findViewById<TextView>(R.id.tv_state_date).text= startTime
                p = 1
               getDataFromServer()
            }

        }
        view!!.findViewById<TextView>(R.id.tv_end_date).onClick {
            getTimeDate(this@MoneyDetailsListFragment,"结束时间"){
                endTime = TimeUtils.date2String(it,"yyyy-MM-dd")
                view!!.findViewById<TextView>(R.id.tv_end_date).text= endTime
                p = 1
                getDataFromServer()
            }
        }
    }

    private var startDate: Date? = null

    private var endDate: Date? = null

    fun getStartDate(): Date? {
        return startDate
    }

    fun setStartDate(startDate: Date?) {
        this.startDate = startDate
    }

    fun getEndDate(): Date? {
        return endDate
    }

    fun setEndDate(endDate: Date?) {
        this.endDate = endDate
    }

    var index = 0

    override fun lazyLoad() {
        // The spinner is cleared in onSuccess only when data is present, or in onError.
        view!!.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).isRefreshing = true
        if (index == 1){
            getData()
        }
        getDataFromServer()
    }

    val adapter by lazy {
        WalletAdapter()
    }


   fun getData(){
        val map = HashMap<String, Any>()
        // Posts an empty body; the returned string is shown with a ￥ prefix in tv_sy.
        OkGo.post<BaseResponse<String>>("https://api-host.example/api/" + "join/getProfitDetailsSum")
            .tag(requireActivity())
            .upRequestBody(httpUtils(map))
            .execute(object : JsonCallback<BaseResponse<String>>(requireActivity(),true) {
                override fun onSuccess(t: BaseResponse<String>?) {
                    t?.data?.let {
                        view!!.findViewById<TextView>(R.id.tv_sy).text ="￥$it"
                    }
                }

            })
    }


    fun getDataFromServer() {
        val map = HashMap<String, Any>()
        // Sends the current p, so callers set p before calling.
        map["pageNum"] = p
        map["pageSize"] = 20
        var s:String
        if (index == 0){
            s =  "join/getBalanceDetailsList"
        }else{
            // Both values stay empty strings until the user picks dates.
            map["endTime"] = endTime
            map["startTime"] =  startTime
            s="join/getProfitDetailsList"
        }
        OkGo.post<BaseResponse<MoneyDetailsBean>>("https://api-host.example/api/" + s)
            .tag(requireActivity())
            .upRequestBody(httpUtils(map))
            .execute(object : JsonCallback<BaseResponse<MoneyDetailsBean>>(requireActivity()) {
                override fun onSuccess(t: BaseResponse<MoneyDetailsBean>?) {
                    t?.data?.let {
                        view!!.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).isRefreshing = false
                        adapter.loadMoreComplete()
                        // An empty first page shows emptyView. rows!! throws if the rows are null.
                        if (p==1){
                            adapter.setNewData(it.rows)
                            if (it.rows!!.isEmpty()) {
                                adapter.setEmptyView(emptyView)
                            }
                        }else{
                            adapter.addData(it.rows)
                        }
                        // The load-more listener compares this count against p * COUNT_SIZE.
                        mCurrentCounter = adapter.data.size
                    }
                }

                override fun onError(response: Response<BaseResponse<MoneyDetailsBean>>?) {
                    super.onError(response)
                    view!!.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).isRefreshing = false
                    // p takes whatever loadPageFailed returns for the failed page.
                    p = adapter.loadPageFailed(p)
                }
            })
    }

    var startTime = ""
    var endTime = ""


}
