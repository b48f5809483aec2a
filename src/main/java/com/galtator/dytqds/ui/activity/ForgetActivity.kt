/*
 * Lets a user reset a forgotten password or change the current one by requesting a verification
 * code for a phone number and then submitting the new password with that code. The mode comes from
 * the "phone" intent extra: if it is absent, the screen is in forgot mode; if present, it is in
 * change mode with the field prefilled, and the mode selects the request's "type" and "method"
 * values. initView wires the click handlers that validate input and call getCode or forgetPass.
 * The lateinit timer must be built in initData before getCode's success handler or onDestroy uses
 * it.
 */
package com.galtator.dytqds.ui.activity

import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.Toast
import com.blankj.utilcode.util.BarUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.galtator.dytqds.R
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.AESUtils3
import com.galtator.dytqds.utils.Utils
import kotlinx.android.synthetic.main.activity_forget.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class ForgetActivity: BaseActivity() {

    /**
     * Assigned in initData, started after a code request returns a message, and cancelled in
     * onDestroy.
     */
    lateinit var timer: CountDownTimer
    /**
     * Holds the number last read from et_phone by either click handler; getCode reads this field
     * instead of taking a parameter.
     */
    var phone = ""
    /**
     * An empty value means forgot mode; the title, getCode and forgetPass all branch on it.
     */
    var myphone = ""

    override fun layoutId(): Int {
        return R.layout.activity_forget
    }

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(rl_title)
        // A missing extra becomes "" so every mode check can use isEmpty.
        myphone = intent.getStringExtra("phone")?:""
        if (myphone.isEmpty()) {
            tv_title.text = "忘记密码"
        } else {
            tv_title.text = "更换密码"
            et_phone.setText(myphone)
        }
        iv_left.onClick {
            finish()
        }
        tv_code.onClick {
            // This trim predicate strips every leading and trailing character up to the space
            // character, including control characters.
            phone = et_phone.text.toString().trim { it <= ' ' }
            if (!Utils.isMobile(phone)) {
                val toast = Toast.makeText(this@ForgetActivity, "请输入正确的手机号", Toast.LENGTH_SHORT)
                toast.show()
                return@onClick
            }
            getCode()
        }
        tv_register.onClick {
            // Checks run in this order: code, password, confirmation, match, then phone; the first
            // failure shows a toast and returns.
            val verifyCode = et_verification.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(verifyCode)) {
                val toast = Toast.makeText(this@ForgetActivity, "验证码不正确", Toast.LENGTH_SHORT)
                toast.show()
                return@onClick
            }
            val password = et_password.text.toString().trim()
            val password2 = et_password2.text.toString().trim()
            if (TextUtils.isEmpty(password)) {
                val toast = Toast.makeText(this@ForgetActivity, "请输入密码", Toast.LENGTH_SHORT)
                toast.show()
                return@onClick
            }
            if (TextUtils.isEmpty(password2)) {
                val toast = Toast.makeText(this@ForgetActivity, "请确认密码", Toast.LENGTH_SHORT)
                toast.show()
                return@onClick
            }
            if (password != password2) {
                val toast = Toast.makeText(this@ForgetActivity, "两次密码输入不一致", Toast.LENGTH_SHORT)
                toast.show()
                return@onClick
            }
            // The phone is read again so an edit made after requesting the code is what gets
            // submitted.
            phone = et_phone.text.toString().trim { it <= ' ' }
            if (!Utils.isMobile(phone)) {
                val toast = Toast.makeText(this@ForgetActivity, "请输入正确的手机号", Toast.LENGTH_SHORT)
                toast.show()
                return@onClick
            }
            forgetPass(phone, password, verifyCode)
        }
    }

    override fun initData() {
        // Runs 60000 ms and ticks every 1000 ms.
        timer = object : CountDownTimer(60*1000L, 1000L) {
            override fun onFinish() {
                tv_code.text = "重新发送"
                // Makes tv_code clickable again, which getCode's success handler had turned off.
                tv_code.isClickable = true
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division shows whole seconds, so 59500 ms remaining is displayed as
                // "59s".
                tv_code.text = "${millisUntilFinished/1000}s"
            }

        }
    }

    override fun start() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks no longer update this screen's views after it is
        // destroyed.
        timer.cancel()
    }

    /**
     * 获取验证码
     */
    fun getCode() {
        val params = HttpParams()
        // Type "3" is sent in forgot mode and "4" in change mode.
        params.put("mobile", AESUtils3.encryptByte2Base64(phone))
        if (myphone.isEmpty()) {
            params.put("type", "3")
        } else {
            params.put("type", "4")
        }
        params.put("method", "0459455e067bc94c1768075ba4bc129c")
        OkGo.post<BaseResponse<Void>>("https://api.service.example/api/")
            .tag(this)
            .params(params)
            .execute(object : JsonCallback<BaseResponse<Void>>(this@ForgetActivity, true) {

                override fun onSuccess(success: BaseResponse<Void>?) {
                    // The countdown starts and the button is disabled only when the response
                    // carries a non-null msg.
                    success?.msg?.let {
                        val toast = Toast.makeText(this@ForgetActivity, it, Toast.LENGTH_SHORT)
                        toast.show()
                        tv_code.isClickable = false
                        timer.start()
                    }
                }

                override fun onError(response: Response<BaseResponse<Void>>?) {
                    super.onError(response)
                }
        })
    }

    /**
     * 忘记密码
     */
    fun forgetPass(phone: String, newPwd: String, verifyCode: String) {
        // The handler has already checked that both entries match, so the same password is sent as
        // both password and password_re.
        val params = HttpParams()
        params.put("mobile", AESUtils3.encryptByte2Base64(phone))
        params.put("code", verifyCode)
        params.put("password", newPwd)
        params.put("password_re", newPwd)
        if (myphone.isEmpty()) {
            params.put("method", "fe0ab309fa9920a386a7a453c04c945a7f57fbb59a1a4545")
        } else {
            params.put("method", "e8ea94b2835acc4d10c93a29ca18853ec7b8c5ce29bee175")
        }
        OkGo.post<BaseResponse<Void>>("https://api.service.example/api/")
            .tag(this)
            .params(params)
            .execute(object : JsonCallback<BaseResponse<Void>>(this@ForgetActivity) {

                override fun onSuccess(success: BaseResponse<Void>?) {
                    // The screen closes only when the response has a non-null msg; otherwise it
                    // stays open.
                    success?.msg?.let {
                        val toast = Toast.makeText(this@ForgetActivity, it, Toast.LENGTH_SHORT)
                        toast.show()
                        finish()
                    }
                }
            })
    }
}
