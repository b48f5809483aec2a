/*
 * Shows one order's details and lets the user act on it: copy the order numbers, view logistics,
 * cancel or refund, confirm receipt, call the receiver, navigate to the store, comment on goods
 * and pay. The order id comes from the launch intent as "order_id" in initView. start then resets
 * the action buttons and posts that id to the detail endpoint, and StartCallback handles the
 * reply. Cancel, refund, receipt and payment each post the id to their own endpoint with their own
 * callback. An EventBus message equal to "订单刷新" runs start again, so the screen reloads on that
 * signal.
 */
package com.galtator.dytqds.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.OrderDetailsAdapter
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.OrderDetailsBean
import com.galtator.dytqds.utils.MapUtil
import com.galtator.dytqds.utils.Utils
import com.galtator.dytqds.utils.eventBus.MessageEvent
import com.galtator.dytqds.widget.showMyDialog
import com.galtator.dytqds.widget.showYuYueKaiTai

import kotlinx.android.synthetic.main.activity_order_details.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class OrderDetailsActivity : BaseActivity() {
    /**
     * Stays 0 when the intent has no "order_id", and that 0 is then posted as the id in every
     * request.
     */
    var order_id = 0
    /**
     * Picks the endpoint for the tv_qx button: 0 means cancel, and any other value means refund.
     */
    var status = 0
    /**
     * Destination for navigation. The start point passed with it is always 0.0, 0.0 with a null
     * name.
     */
    var store_lat = 0.0
    var store_lon = 0.0
    val adapter by lazy { OrderDetailsAdapter() }
    /**
     * Amount text shown in the payment chooser opened by toPay.
     */
    var need_pay = ""
    var receiver_mobile = ""
    var area = ""
    override fun layoutId(): Int = R.layout.activity_order_details
    override fun initView() {
        iv_left.onClick { finish() }
        order_id = intent.getIntExtra("order_id", 0)
        rv.setNestedScrollingEnabled(true)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        tv_copy_no.onClick {
            val c = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText("Label", tv_out_trade_no.text.toString())
            c.setPrimaryClip(mClipData)
            Toast.makeText(this@OrderDetailsActivity, "复制成功", Toast.LENGTH_SHORT).show()
        }
        tv_copy_num.onClick {
            val c = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText("Label", tv_no.text.toString())
            c.setPrimaryClip(mClipData)
            Toast.makeText(this@OrderDetailsActivity, "复制成功", Toast.LENGTH_SHORT).show()
        }
        tv_ckwl.onClick {
            startActivity<LogistisActivity>("order_id" to order_id)
        }
        tv_qx.onClick {
            // For example, status 0 posts to cancelOrder, while status 2 posts to refundOrder.
            if (status == 0) {
                cancel(0, order_id)
            } else {
                cancel(1, order_id)
            }
        }
        tv_qrsh.onClick {
            receipt(order_id)
        }
        ll_phone.onClick {
            com.galtator.dytqds.utils.Utils.call(this@OrderDetailsActivity, receiver_mobile)
        }
        ll_daohang.onClick {
            // Amap is tried first, and Baidu Map only when Amap is not installed. A toast appears
            // only when neither app is found.
            if (Utils.isAvilible(this@OrderDetailsActivity, "com.autonavi.minimap")) {//高德
                MapUtil.openGaoDeNavi(this@OrderDetailsActivity, 0.0, 0.0, null, store_lat, store_lon, area)
            } else
                if (Utils.isAvilible(this@OrderDetailsActivity, "com.baidu.BaiduMap")) {//百度
                    MapUtil.openBaiDuNavi(this@OrderDetailsActivity, 0.0, 0.0, null, store_lat, store_lon, area)
                } else {
                    Toast.makeText(this@OrderDetailsActivity, "请安装第三方地图方可导航", Toast.LENGTH_SHORT).show()
                }
        }
    }

    override fun initData() {
        // A click on any child view of a row opens CommentActivity for that row's goods, passing
        // this order's id with the row's goods id, name and image.
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            startActivity<CommentActivity>(
                "order_id" to order_id,
                "goods_id" to (adapter.data[position] as OrderDetailsBean.GoodsListBean).goods_id,
                "name" to adapter.data[position].goods_name,
                "img" to adapter.data[position].goods_img
            )
        }
    }

    override fun start() {
        // All four action buttons are hidden and ll_d is shown before each request, so both the
        // first load and every refresh start from the same state.
        tv_zf.visibility = View.GONE
        tv_qx.visibility = View.GONE
        tv_qrsh.visibility = View.GONE
        tv_ckwl.visibility = View.GONE
        ll_d.visibility = View.VISIBLE
        val params = HttpParams()
        params.put("id", order_id)
        // Tagging with this activity lets OkGo cancel these requests by tag.
        OkGo.post<String>("https://api.shop.example/api/order/detail").tag(this).params(params).execute(object : StartCallback(this, this){
            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent) {
        // Only an exact match of this text reloads the order. Other messages are ignored.
        if (messageEvent.mesage == "订单刷新") {
            start()
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    fun cancel(type: Int, id: Int) {
        // Type 0 becomes the path "cancelOrder" and any other type becomes "refundOrder", which is
        // appended to the order API path.
        val t = if (type == 0) {
            "cancelOrder"
        } else {
            "refundOrder"
        }
        val params = HttpParams()
        params.put("id", id)
        OkGo.post<String>("https://api.shop.example/api/order/$t").tag(this).params(params).execute(object : CancelCallback(this,this){
            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
            }
        })
    }

    fun receipt(id: Int) {
        val params = HttpParams()
        params.put("id", id)
        OkGo.post<String>("https://api.shop.example/api/order/receipt").tag(this).params(params).execute(object : ReceiptCallback(this, this){
            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
            }
        })
    }

    fun goCell(phone: String) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still places the
        // call.
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$phone")
        intent.data = data
        startActivity(intent)
    }

    fun toPay() {
        showYuYueKaiTai(this, need_pay, "立即支付") {
            // Balance payment ("yue") asks for confirmation in a dialog first. Every other pay way
            // goes straight to zhifu.
            if (it == "yue") {
                showMyDialog(message = "确定使用余额支付?", value = { zhifu("yue", order_id) })
            } else {
                zhifu(it, order_id)
            }
        }
    }

    /**
     * The order_id parameter shadows the field of the same name, so the id passed in is the one
     * posted, with pay_type fixed to "order".
     */
    fun zhifu(pay_way: String, order_id: Int) {
        val params = HttpParams()
        params.put("pay_type", "order")
        params.put("order_id", order_id)
        params.put("pay_way", pay_way)
        OkGo.post<String>("https://api.shop.example/api/pay/toPay").tag(this).params(params).execute(object : ZhifuCallback(this,this){
            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
            }
        })
    }
}
