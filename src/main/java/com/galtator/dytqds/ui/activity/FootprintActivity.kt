/*
 * Shows the user's browsing-history records as a paged list fetched from the server, with
 * pull-to-refresh, load-more, and an edit mode for deleting selected records. start() shows the
 * refresh spinner and requests page p. The success callback replaces the list on page 1 and
 * appends on later pages, storing the running item count in mCurrentCounter, which the load-more
 * listener checks before it asks for another page. Selection lives in each item's isCheck flag,
 * and del() posts the checked records_id values, then reloads from page 1.
 */
package com.galtator.dytqds.ui.activity

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.FootPrintAdapter
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.HomeChildGoodsBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.http.UriConstant
import com.galtator.dytqds.utils.SimplePaddingDecoration
import com.galtator.dytqds.utils.loadPageFailed

import org.jetbrains.anko.sdk27.coroutines.onClick

class FootprintActivity : BaseActivity() {
    /**
     * 0 is browsing mode and 1 is edit mode with the delete bar shown; only the title button
     * changes it, and each change is copied into adapter.type.
     */
    var type = 0
    /**
     * Lazy, so initView, initData and the network callbacks all share one adapter instance.
     */
    val adapter by lazy { FootPrintAdapter()}
    override fun layoutId() = R.layout.activity_footprint

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "我的足迹"
        findViewById<ImageView>(R.id.iv_left).onClick { finish() }
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_right).text = "编辑"
        // Every row depends on adapter.type, so the whole list is rebound after each toggle.
        findViewById<TextView>(R.id.tv_right).onClick {
            if (type==0){
                findViewById<TextView>(R.id.tv_right).text = "完成"
                type = 1
                findViewById<LinearLayout>(R.id.ll_del).visibility = View.VISIBLE
            }else{
                findViewById<LinearLayout>(R.id.ll_del).visibility = View.GONE
                findViewById<TextView>(R.id.tv_right).text = "编辑"
                type = 0
            }
            adapter.type = type
            adapter.notifyDataSetChanged()
        }
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv).addItemDecoration(SimplePaddingDecoration(this))
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        findViewById<TextView>(R.id.tv_del).onClick { del() }
        // Sets isCheck on every item loaded so far; items appended later by paging are not touched
        // by this listener.
        findViewById<CheckBox>(R.id.rb_quanxuan).setOnCheckedChangeListener { _, isChecked ->
            adapter.data.forEach {
                it.isCheck = isChecked
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun initData() {
        // Example with a page size of 10: with p=2 and 17 items loaded, 17 < 20, so loading ends;
        // with 20 items loaded, p becomes 3 and the next page is fetched.
        adapter.setOnLoadMoreListener({
            // fewer items than full pages of 20 means the last page was already loaded
            if (mCurrentCounter < p * UriConstant.COUNT_SIZE) {
                adapter.loadMoreEnd()
            } else {
                p++
                getDataFromServer()
            }

        }, findViewById<RecyclerView>(R.id.rv))

        findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).setOnRefreshListener {
            // Resetting p to 1 makes the success callback replace the list instead of appending to
            // it.
            p = 1
            getDataFromServer()
        }

        adapter.setOnItemClickListener { adapter, view, position ->

        }
        // Toggles the tapped item's own flag only; the select-all checkbox is left as it is.
        adapter.setOnItemChildClickListener { _, _, position ->
            adapter.data[position].isCheck = !adapter.data[position].isCheck
            adapter.notifyDataSetChanged()
        }
    }

    override fun start() {
        // The spinner is switched on before the request because the callbacks are what switch it
        // off.
        findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).isRefreshing = true
        getDataFromServer()
    }

    /**
     * Checked ids go out as indexed keys, so checked records 5 and 9 become ids[0]=5 and ids[1]=9.
     */
    fun del() {
        val list = arrayListOf<String>()
        adapter.data.forEach {
            if (it.isCheck){
                list.add(it.records_id.toString())
            }
        }
        if (list.isEmpty()){
            Toast.makeText(this,"请选择足迹",Toast.LENGTH_SHORT).show()
            return
        }
        val params = HttpParams()
        for (i in 0 until list.size) params.put("ids[$i]", list[i])
        params.put("method", "dcfcb5b7ae7258de5b2e3ecfbd8c626e14347ef44e798735203d12c8905b691a")
        params.put("page", p)
        OkGo.post<BaseResponse<Void?>>("https://api.example/")
            .tag(this)
            .params(params)
            .execute(object : JsonCallback<BaseResponse<Void?>>(this, true) {
                override fun onSuccess(response: BaseResponse<Void?>?) {
                    response?.apply {
                        // The list is reloaded only when the response carries a message; resetting
                        // p to 1 replaces the list with a fresh first page, while edit mode stays
                        // on.
                        msg?.apply {
                            Toast.makeText(this@FootprintActivity,this,Toast.LENGTH_SHORT).show()
                            p = 1
                            getDataFromServer()
                        }
                    }
                }
            })

    }

    /**
     * Requests page p; the callbacks read p again when the response arrives, so they use its value
     * at that moment.
     */
    fun getDataFromServer() {
        val params = HttpParams()
        params.put("method", "dcfcb5b7ae7258de5b2e3ecfbd8c626ed869badbd45bf13d")
        params.put("page", p)
        OkGo.post<BaseResponse<HomeChildGoodsBean?>>("https://api.example/")
            .tag(this)
            .params(params)
            .execute(object : JsonCallback<BaseResponse<HomeChildGoodsBean?>>(this) {
                override fun onSuccess(response: BaseResponse<HomeChildGoodsBean?>?) {
                    response?.apply {
                        data?.let {
                            findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).isRefreshing = false
                            adapter.loadMoreComplete()
                            // On the first page an empty result also attaches the empty view.
                            if (p==1){
                                adapter.setNewData(it.data)
                                if (it.data.isEmpty())adapter.emptyView = emptyView
                            }else{
                                adapter.addData(it.data)
                            }
                            // This counts every item loaded so far, not just this page, which is
                            // the figure the load-more check compares against p times the page
                            // size.
                            mCurrentCounter = adapter.data.size
                        }
                    }
                }

                override fun onError(response: Response<BaseResponse<HomeChildGoodsBean?>>?) {
                    super.onError(response)
                    findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).isRefreshing = false
                    // The value returned by loadPageFailed becomes the new p for later refreshes
                    // and load-more requests.
                    p = adapter.loadPageFailed(p)
                }
            })
    }
}
