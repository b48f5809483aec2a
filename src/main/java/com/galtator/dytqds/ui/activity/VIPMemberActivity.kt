/*
 * Shows the VIP purchase screen: it loads the plan list and the user's profile from the backend,
 * lets the user pick one plan and a payment channel, and starts a WeChat or Alipay payment for the
 * chosen plan. initView wires the clicks and the two-column grid, then initData fires two
 * independent requests whose callbacks fill the grid and the header. The selected plan exists only
 * as the isCheck flag on the adapter's items; the item click listener keeps it to one entry, and
 * the pay button reads it back. After a reported payment success, getDate runs again so the header
 * shows the new membership.
 */
package com.galtator.dytqds.ui.activity

import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.lzy.okgo.OkGo
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.VIPMemberAdapter
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.MeBean
import com.galtator.dytqds.bean.PayBean
import com.galtator.dytqds.bean.PayNewBean
import com.galtator.dytqds.bean.VIPBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.WXPay
import com.galtator.dytqds.utils.loadHeadImage
import com.galtator.dytqds.utils.payali.PayUtils

import kotlinx.android.synthetic.main.activity_vipmember.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class VIPMemberActivity : BaseActivity() {
    /**
     * Lazy, so the adapter is built on first access in initView; its items carry the isCheck flags
     * that mark the selected plan.
     */
    val adapter by lazy { VIPMemberAdapter() }

    override fun layoutId(): Int {
        return R.layout.activity_vipmember
    }

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(ll_t)
        tv_title.text = "VIP会员"
        iv_left.onClick { this@VIPMemberActivity.finish() }
        // The two rows act as a radio pair by setting both checkboxes; until a row is tapped, the
        // checked states come from the layout.
        ll_Wechat.onClick {
            cb_Wechat.isChecked = true
            cb_alipay.isChecked = false
        }
        ll_alipay.onClick {
            cb_Wechat.isChecked = false
            cb_alipay.isChecked = true
        }
        // The agreement checkbox must be checked first; after that WeChat is used when its box is
        // checked, and Alipay in every other case, including when neither box is checked.
        btn_login.onClick {
            if (!checkbox.isChecked) {
                Toast.makeText(this@VIPMemberActivity, "请阅读并同意会员协议", Toast.LENGTH_SHORT).show()
                return@onClick
            }
            if (cb_Wechat.isChecked)
                appPay(
                    adapter.data.findLast { it.isCheck }?.run {
                        id
                    } ?: 0
                )
            else
                appPayAliPay(
                    adapter.data.findLast { it.isCheck }?.run {
                        id
                    } ?: 0
                )
        }
        tv_1.onClick { startActivity<WebActivity>("title" to "会员协议") }
        // Clears every flag before setting the tapped one, so at most one plan is checked and
        // findLast in the pay handler returns it.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.forEach { it.isCheck = false }
            adapter.data[position].isCheck = true
            adapter.notifyDataSetChanged()
        }
        rv.layoutManager = GridLayoutManager(this, 2)
        rv.adapter = adapter
    }

    override fun initData() {
        // The two requests run concurrently, and neither uses the other's result.
        getDataFromService()
        getDate()
    }

    override fun start() {

    }

    /**
     * Requests WeChat order data for the plan id with pay_type 1, then passes pay_info to the
     * WeChat wrapper; a null response or null data ends silently, with no message.
     */
    private fun appPay(id: Int) {
        OkGo.post<BaseResponse<PayNewBean>>("https://api.backend.example/api/")
            .tag(this)
            .params("method", "4056c3253769094c63691774d57b6a21")
            .params("pay_type", 1)
            .params("id", id)
            .execute(
                object : JsonCallback<BaseResponse<PayNewBean>>(this, true) {
                    override fun onSuccess(response: BaseResponse<PayNewBean>?) {
                        response?.run {
                            data?.run {
                                //用之前必须init
                                WXPay.init(this@VIPMemberActivity)
                                WXPay.getInstance()
                                    .doPay(pay_info, object : WXPay.WXPayResultCallBack {
                                        override fun onSuccess() {
                                            // Reloads the profile so the button label and the
                                            // expiry text switch to the member state.
                                            getDate()
                                            Toast.makeText(
                                                this@VIPMemberActivity,
                                                "支付成功",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }

                                        override fun onError(error_code: Int) {

                                            Toast.makeText(
                                                this@VIPMemberActivity,
                                                "支付失败",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }

                                        override fun onCancel() {
                                            Toast.makeText(
                                                this@VIPMemberActivity,
                                                "取消支付",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    })
                            }
                        }
                    }
                })

    }

    /**
     * Sends the same request as appPay but with pay_type 2, and passes pay_info to PayUtils for
     * Alipay.
     */
    private fun appPayAliPay(id: Int) {
        OkGo.post<BaseResponse<PayBean>>("https://api.backend.example/api/")
            .tag(this)
            .params("method", "4056c3253769094c63691774d57b6a21")
            .params("pay_type", 2)
            .params("id", id)
            .execute(object : JsonCallback<BaseResponse<PayBean>>(this@VIPMemberActivity, true) {
                override fun onSuccess(response: BaseResponse<PayBean>?) {
                    response?.run {
                        data?.run {
                            PayUtils().pay(this@VIPMemberActivity, pay_info, object : PayUtils.OnPayListener {
                                override fun onSucceed() {
                                    // Only success is acted on, by reloading the profile; unlike
                                    // the WeChat path, no toast is shown.
                                    getDate()
                                }

                                override fun onError() {

                                }
                            })
                        }
                    }
                }
            })

    }

    /**
     * Loads the user's profile and fills the avatar, the name and the membership text.
     */
    internal fun getDate() {
        OkGo.post<BaseResponse<MeBean>>("https://api.backend.example/api/")
            .tag(this)
            .params("method", "d0182708cb12c0e7dac33a6038cf1e07")
            .execute(object : JsonCallback<BaseResponse<MeBean>>(this@VIPMemberActivity, true) {

                override fun onSuccess(response: BaseResponse<MeBean>?) {
                    response?.run {
                        data?.run {
                            head.loadHeadImage(avatar)
                            et_con_name.text = username
                            // level 1 gets the join prompt and an open label; any other level gets
                            // the renew label and shows vip_expire_time as received.
                            if (level == 1) {
                                tv_hy.text = "成为会员，免广告查看上鱼率"
                                btn_login.text = "立即开通"
                            } else {
                                btn_login.text = "立即续费"
                                tv_hy.text = "到期时间:${vip_expire_time}"
                            }
                        }
                    }
                }
            })
    }

    /**
     * Loads the plans and preselects the first one, so the pay button has a plan even if the user
     * taps none; a null or empty list leaves the adapter's current data in place.
     */
    fun getDataFromService() {
        OkGo.post<BaseResponse<VIPBean>>("https://api.backend.example/api/")
            .tag(this)
            .params("method", "4056c3253769094cf81cf511d4915892")
            .execute(object : JsonCallback<BaseResponse<VIPBean>>(this@VIPMemberActivity, true) {
                override fun onSuccess(response: BaseResponse<VIPBean>?) {
                    response?.run {
                        data?.run {
                            list?.run {
                                if (isNotEmpty()) {
                                    this[0].isCheck = true
                                    adapter.setNewData(this)
                                }
                            }
                        }
                    }
                }
            })
    }
}
