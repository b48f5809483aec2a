/*
 * Shows a shipping-tracking screen for one order. initView reads the order id from the launching
 * intent and attaches a vertical list with its adapter. start then posts that id to the express
 * endpoint, so it sends 0 unless initView has already run.
 */
package com.galtator.dytqds.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.LogistispAdapter
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.OrderBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import kotlinx.android.synthetic.main.activity_logistis.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class LogistisActivity : BaseActivity() {
    /**
     * Stays 0 when the launching intent carries no "order_id" extra.
     */
    var order_id: Int = 0
    /**
     * lazy builds the adapter on first access, which happens in initView.
     */
    val adapter by lazy { LogistispAdapter() }
    override fun layoutId(): Int = R.layout.activity_logistis

    override fun initData() {

    }

    override fun initView() {
        tv_title.text = "查看物流"
        iv_left.onClick {
            finish()
        }
        order_id = intent.getIntExtra("order_id", 0)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
    }

    override fun start() {
        val params = HttpParams()
        params.put("order_id", order_id)
        // tag(this) marks the request with this activity so OkGo can look it up by that tag.
        OkGo.post<BaseResponse<OrderBean>>("https://api.example/api/order/express")
                .tag(this)
                .params(params)
                .execute(object : JsonCallback<BaseResponse<OrderBean>?>(this) {
                    override fun onSuccess(success: BaseResponse<OrderBean>?) {
                        success?.data?.let { }
                    }
                })
    }
}
