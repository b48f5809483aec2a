/*
 * An order confirmation screen. It reads the purchase context from the launching intent and loads
 * a preview from one of two endpoints. It lets the user pick a payment method and either express
 * delivery or self-pickup, then posts the order. The intent, the click handlers and
 * onActivityResult fill the shared fields, which addOrder, getDataFromServer and toPay read later.
 * Network replies are handled by callback classes that receive this activity, and EventBus
 * messages can close the screen or reload the preview.
 */
package com.galtator.dytqds.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.galtator.dytqds.bean.MeBean
import com.galtator.dytqds.bean.OrderAffirmBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.OrderAffirmAdapter
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.utils.eventBus.MessageEvent
import com.galtator.dytqds.utils.hide
import com.galtator.dytqds.utils.show

import kotlinx.android.synthetic.main.activity_order_affirm.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivityForResult

class OrderAffirmActivity : BaseActivity() {
    val adapter by lazy { OrderAffirmAdapter() }
    var ids = ""
    override fun layoutId(): Int = R.layout.activity_order_affirm
    /**
     * 1 selects the single-item endpoints, and 2 selects the cart endpoints in addOrder. It falls
     * back to 1 when the intent has no "type" extra.
     */
    var type = 1
    var goods_sku_id = 0
    var number = 0
    /**
     * The three payment rows keep exactly one checkbox checked and set this to "weixin", "alipay"
     * or "yue". toPay is called with whatever value it holds at that moment.
     */
    var pay_way = "weixin"
    /**
     * Zero means no address has been chosen, so addOrder refuses express delivery while it stays
     * 0.
     */
    var address_id = 0 //地址id
    /**
     * Zero means no pickup point has been chosen, so addOrder refuses self-pickup while it stays
     * 0.
     */
    var store_id = 0   //自提点id
    var typeState = 0     //选择快递还是自提  0:快递1：自提
    var total_price = "" //合计价格
    var goods_id = ""   //商品ID
    override fun initView() {
        tv_title.text = "确认订单"
        iv_left.onClick {
            finish()
        }
        ids = intent.getStringExtra("ids") ?: ""
        type = intent.getIntExtra("type", 1)
        // goods_sku_id and number both fall back to 1 when the extra is missing, not 0.
        goods_sku_id = intent.getIntExtra("goods_sku_id", 1)
        number = intent.getIntExtra("number", 1)
        goods_id = intent.getStringExtra("goods_id") ?: ""
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        tv_pay.onClick {
            addOrder()
        }
        ll_address.onClick {
            // Request code 111 picks a delivery address. Code 112 below opens the same list screen
            // for a pickup point, and onActivityResult tells the two apart only by this code.
            startActivityForResult<AddressListActivity>(111)
        }
        ll_wechat.setOnClickListener {
            cb_wechat.isChecked = true
            cb_alipay.isChecked = false
            cb_yuer.isChecked = false
            pay_way = "weixin"
        }
        ll_alipay.setOnClickListener {
            cb_wechat.isChecked = false
            cb_alipay.isChecked = true
            cb_yuer.isChecked = false
            pay_way = "alipay"
        }
        ll_yuer.setOnClickListener {
            cb_wechat.isChecked = false
            cb_alipay.isChecked = false
            cb_yuer.isChecked = true
            pay_way = "yue"
        }
        // These handlers only swap which views are visible. typeState is the sole value addOrder
        // reads to choose the delivery mode.
        rl_kuaidi.onClick {
            hide(iv_ziti)
            show(iv_kuaidi)
            show(ll_address)
            hide(ll_zitidian)
            typeState = 0//选择快递
        }
        rl_ziti.onClick {
            show(iv_ziti)
            hide(ll_address)
            show(ll_zitidian)
            hide(iv_kuaidi)
            typeState = 1//选择自提
        }
        ll_zitidian.onClick {
            startActivityForResult<AddressListActivity>(112)
        }
    }

    override fun initData() {

    }

    /**
     * The preview is requested from start, not initData, which is left empty.
     */
    override fun start() {
        getDataFromServer()
    }

    override fun useEventBus(): Boolean = true

    /**
     * Results count only with RESULT_OK and non-null data; a cancelled picker leaves the earlier
     * choice untouched. Both branches read the extras "id", "username", "mobile" and "address".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == 111 && resultCode == Activity.RESULT_OK -> {
                if (data != null) {
                    val addressId = data.getIntExtra("id", 0)
                    val name = data.getStringExtra("username")
                    val mobile = data.getStringExtra("mobile")
                    val address = data.getStringExtra("address")
                    tv_address.text = address
                    tv_linkman.text = "$name" + mobile
                    address_id = addressId
                }
            }
            requestCode == 112 && resultCode == Activity.RESULT_OK -> {
                if (data != null) {
                    store_id = data.getIntExtra("id", 0)
                    val name = data.getStringExtra("username")
                    val tel = data.getStringExtra("mobile")
                    val address = data.getStringExtra("address")
                    tv_shop_name.text = name
                    tv_shop_address.text = address
                    tv_show_phone.text = "联系电话：$tel"
                }
            }
        }
    }

    /**
     * "订单刷新" closes the screen, and "地址刷新" reloads the preview.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)fun onEvent(messageEvent: MessageEvent) {
        when {
            messageEvent.mesage == "订单刷新" -> finish()
            messageEvent.mesage == "地址刷新" -> getDataFromServer()
            messageEvent.mesage == "地址刷新" -> getDataFromServer()
        }
    }

    /**
     * typeState 0 is sent as server type 1 with add_id, and typeState 1 as type 2 with store_id.
     * For example, self-pickup at store 5 posts type=2 and store_id=5. This "type" is the delivery
     * mode, not the type field.
     */
    fun addOrder() {
        val url: String
        val params = HttpParams()
        if (typeState == 0) {
            if (address_id == 0) {
                val toast = Toast.makeText(this, "请选择地址", Toast.LENGTH_SHORT)
                toast.show()
                return
            } else {
                params.put("type", 1)
                params.put("add_id", address_id)
            }
        } else {
            if (store_id == 0) {
                val toast = Toast.makeText(this, "请选择自提门店", Toast.LENGTH_SHORT)
                toast.show()
                return
            } else {
                params.put("type", 2)
                params.put("store_id", store_id)
            }
        }
        // A cart checkout sends the cart ids string. Any other type sends one goods_id, its gg_id
        // and a quantity.
        if (type == 2) {
            url = "https://api.shop.example/api/order/addOrder"
            params.put("cart_id", ids)
            params.put("beizhu", et_remark.text.toString())
        } else {
            url = "https://api.shop.example/api/order/buyOneAddOrder"
            params.put("goods_id", goods_id)
            params.put("gg_id", goods_sku_id)
            params.put("beizhu", et_remark.text.toString())
            params.put("number", number)
        }
        OkGo.post<BaseResponse<MeBean?>?>(url)
            .tag(this)
            .params(params)
            .execute(AddOrderCallback(this, this))
    }

    /**
     * The preview request also posts the field type and the current remark text.
     */
    fun getDataFromServer() {
        val url: String
        val params = HttpParams()
        if (type == 1) {
            url = "https://api.shop.example/api/order/buyOneConfirm"
            params.put("goods_id", goods_id)
            params.put("gg_id", goods_sku_id)
            params.put("number", number)
        } else {
            url = "https://api.shop.example/api/cart/index"
            params.put("id", ids)
        }
        params.put("type", type)
        params.put("remark", et_remark.text.toString())
        OkGo.post<BaseResponse<OrderAffirmBean?>?>(url)
            .tag(this)
            .params(params)
            .execute(GetDataFromServerCallback(this, this))
    }

    /**
     * This pay_way parameter shadows the field of the same name, so callers pass the method
     * explicitly.
     */
    fun toPay(pay_type: String, orderId: String, pay_way: String) {
        val params = HttpParams()
        params.put("pay_type", pay_type)
        params.put("order_id", orderId)
        params.put("pay_way", pay_way)
        OkGo.post<BaseResponse<Void?>?>("https://api.shop.example/api/pay/toPay")
            .tag(this)
            .params(params)
            .execute(ToPayCallback(this, this))
    }
}
