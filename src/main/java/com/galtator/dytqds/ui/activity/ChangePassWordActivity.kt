/*
 * Lets the user reset the login password through phone verification: the phone field is prefilled
 * from preferences, a code is requested for that number, and phone, code and new password are
 * posted to the server. initData builds a 60-second countdown that getCode starts once the
 * send-code request succeeds with a message, so tv_code stays unclickable until the countdown
 * finishes. When the password update returns a message, the stored login state and token are
 * cleared and LoginActivity opens in a fresh task.
 */
package com.galtator.dytqds.ui.activity

import android.content.Intent
import android.os.CountDownTimer
import com.blankj.utilcode.util.BarUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.galtator.dytqds.R
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.AccountUtils
import com.galtator.dytqds.utils.PreferenceUtils
import com.galtator.dytqds.utils.Utils
import com.galtator.dytqds.utils.httpUtils
import kotlinx.android.synthetic.main.activity_change_pass_word.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.toast

class ChangePassWordActivity : BaseActivity() {
    /**
     * Assigned only in initData, so getCode's success path relies on initData having run first;
     * reading it earlier throws.
     */
    lateinit var timer: CountDownTimer
    override fun layoutId(): Int {
        return R.layout.activity_change_pass_word
    }

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(rl_title)
        tv_title.text = "修改登录密码"
        val phone = PreferenceUtils.getString("phone")
        et_phone.text = phone
        iv_left.onClick { finish() }
        tv_code.onClick {
            // Trims whitespace and control characters (anything up to a space) so the mobile check
            // sees the bare number.
            var phone = et_phone.text.toString().trim { it <= ' ' }
            if (!Utils.isMobile(phone)) {
                toast("请输入正确手机号")
                return@onClick
            }
            getCode(phone)
        }
        btn_login.onClick {
            tuichu()
        }
    }

    override fun initData() {
        // Runs 60,000 ms and ticks every 1,000 ms; integer division shows, for example, 59,400 ms
        // remaining as "59s".
        timer = object : CountDownTimer((1000 * 60).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tv_code.text = "${millisUntilFinished / 1000}s"
            }

            // Restores the label and makes the button tappable again once the full minute has
            // elapsed.
            override fun onFinish() {
                tv_code.text = "重新发送"
                tv_code.isClickable = true
            }
        }
    }

    override fun start() {
    }

    fun getCode(phone: String) {
        // Disabled before the request so repeated taps can't send several code requests while one
        // is in flight.
        tv_code.isClickable = false
        val params = hashMapOf<String, Any>()
        params["phone"] = phone
        OkGo.post<BaseResponse<Void>>("https://backend.example/api/login/sendCode").tag(this)
                .upRequestBody(httpUtils(params)).execute(object : JsonCallback<BaseResponse<Void>>(this, true) {
                    override fun onSuccess(response: BaseResponse<Void>?) {
                        response?.let {
                            it.msg?.apply {
                                toast(this)
                                tv_code.isClickable = false
                                timer.start()
                            }
                        }

                    }

                    override fun onError(response: Response<BaseResponse<Void>>?) {
                        super.onError(response)
                        // Re-enables the button after a failed request so the user can retry right
                        // away.
                        tv_code.isClickable = true
                    }

                })
    }

    private fun tuichu() {
        val params = hashMapOf<String, Any>()
        // Unlike the send-code path, these values are sent untrimmed and without validation.
        params["phone"] = et_phone.text.toString()
        params["code"] = et_code.text.toString()
        params["password"] = et_address.text.toString()
        OkGo.post<BaseResponse<Void>>("https://backend.example/api/my/updatePassword").tag(this)
            .upRequestBody(httpUtils(params)).execute(object : JsonCallback<BaseResponse<Void>>(this, true) {
                override fun onSuccess(response: BaseResponse<Void>?) {

                    response?.let { suc ->
                        suc.msg?.apply {
                            AccountUtils.setLogin(false)
                            AccountUtils.setUserToken("")
                            val i = Intent(this@ChangePassWordActivity, LoginActivity::class.java)
                            // CLEAR_TASK with NEW_TASK drops the whole back stack, so Back cannot
                            // return to screens opened before logout.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(i)
                        }
                    }
                }

            })

    }

}
