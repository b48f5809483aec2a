/*
 * Drives a registration screen. The code button posts the phone number to request a verification
 * code, and the register button checks the inputs and posts them to the same endpoint, where the
 * "method" parameter selects the call. A shared CountDownTimer, built in initData, starts only
 * after a code request succeeds and locks the code button for 60 seconds. onDestroy cancels the
 * timer. Both requests go through JsonCallback and are tagged with this activity.
 */
package com.galtator.dytqds.ui.activity

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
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
import kotlinx.android.synthetic.main.activity_register.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.sdk27.coroutines.onClick

class RegisterActivity : BaseActivity() {


    /**
     * Assigned in initData. getCode's success path and onDestroy both use it, so initData must run
     * before either one, or the lateinit access throws.
     */
    lateinit var timer: CountDownTimer
    /**
     * These are overwritten from the inputs on every code or register click, so they only reflect
     * what was typed at the last press.
     */
    var phone = ""
    var verification = ""
    var password = ""
    var confirm_password = ""
    var invite_code = ""
    var activation_code = ""

    override fun layoutId(): Int {
        return R.layout.activity_register
    }

    override fun initView() {
        // Pushes the title bar down by the status bar height, so it is not drawn under the status
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById<RelativeLayout>(R.id.rl_title))
        findViewById<TextView>(R.id.tv_title).text = "注册"

        iv_left.onClick {
            finish()
        }
        tv_login.onClick {
            finish()
        }
        tv_1.onClick {
            startActivity<WebActivity>("title" to "用户协议")
        }
        tv_2.onClick {
            startActivity<WebActivity>("title" to "隐私政策")
        }

        // A code is requested only when Utils.isMobile accepts the trimmed phone. Otherwise a
        // toast is shown and nothing is sent.
        tv_code.onClick {
            phone = et_phone.text.toString().trim()
            if (Utils.isMobile(phone)) {
                getCode(phone)
            } else {
                Toast.makeText(this@RegisterActivity, "请输入正确手机号", Toast.LENGTH_SHORT).show()
                return@onClick
            }
        }

        btn_login.onClick {
            // Checks run in a fixed order: the agreement checkbox, a non-empty code, a non-empty
            // password, then the phone format. The first failure shows a toast and stops, so one
            // press shows at most one message.
            if (!findViewById<CheckBox>(R.id.checkbox).isChecked) {
                Toast.makeText(this@RegisterActivity, "请阅读并同意用用户协议", Toast.LENGTH_SHORT).show()
                return@onClick
            }

            verification = et_verification.text.toString().trim()
            phone = et_phone.text.toString().trim()
            password = et_password.text.toString().trim()
            confirm_password = et_password2.text.toString().trim()
            invite_code = et_invite_code.text.toString().trim()
            activation_code = et_activation_code.text.toString().trim()

            if (TextUtils.isEmpty(verification)) {
                Toast.makeText(this@RegisterActivity, "验证码不能为空", Toast.LENGTH_SHORT).show()
                return@onClick
            }
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(this@RegisterActivity, "请输入密码", Toast.LENGTH_SHORT).show()
                return@onClick
            }
            if (!Utils.isMobile(phone)) {
                Toast.makeText(this@RegisterActivity, "请输入正确的手机号", Toast.LENGTH_SHORT).show()
                return@onClick
            }
            register(phone, verification, password, confirm_password, invite_code)


        }
    }


    override fun initData() {

        // Counts 60 seconds in 1-second ticks. onTick shows the whole seconds left using integer
        // division, so 45300 ms becomes "45s". onFinish shows the resend label and makes the
        // button clickable again.
        timer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.tv_code).text = "${millisUntilFinished / 1000}" + "s"
            }

            override fun onFinish() {
                findViewById<TextView>(R.id.tv_code).text = "重新发送"
                findViewById<TextView>(R.id.tv_code).isClickable = true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }

    @SuppressLint("CheckResult")
    fun register(
        phone: String,
        verification: String,
        password: String,
        confirm_password: String,
        invite_code: String
    ) {
        val params = HttpParams()
        // Phone and password pass through AESUtils3.encryptByte2Base64 before sending, while the
        // code and invite_code go as typed.
        params.put("mobile", AESUtils3.encryptByte2Base64(phone))
        params.put("password", AESUtils3.encryptByte2Base64(password))
        params.put("code", verification)
        params.put("invite_code", invite_code)
        params.put("type_secret", 2)
        // Both requests go to the same URL, and this method value is what tells the two calls
        // apart.
        params.put("method", "236ed9af63646b17885ae754c10c4b1e")

        OkGo.post<BaseResponse<Void>>("https://api.example/api/")
            .tag(this)
            .params(params)
            .execute(object :
                JsonCallback<BaseResponse<Void>>(this@RegisterActivity, true) {
                override fun onSuccess(success: BaseResponse<Void>?) {


                    // The screen closes only when the response is non-null and carries a message.
                    // A null body or a null msg leaves the user on the page with nothing shown
                    // here.
                    success?.let {
                        it.msg?.let { it1 ->
                            Toast.makeText(
                                this@RegisterActivity,
                                it1,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            this@RegisterActivity.finish()
                        }
                    }
                }
            })

    }

    @SuppressLint("CheckResult")
    fun getCode(phone: String) {
        val params = HttpParams()
        params.put("mobile", AESUtils3.encryptByte2Base64(phone))
        params.put("type", "1")
        params.put("method", "0459455e067bc94c1768075ba4bc129c")

        OkGo.post<BaseResponse<Void>>("https://api.example/api/")
            .tag(this)
            .params(params)
            .execute(object :
                JsonCallback<BaseResponse<Void>>(this@RegisterActivity, true) {
                override fun onSuccess(success: BaseResponse<Void>?) {

                    success?.let {
                        it.msg?.let { it1 ->
                            Toast.makeText(
                                this@RegisterActivity,
                                it1,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            // The button is locked and the countdown starts only after a
                            // successful response with a message, so a failed request never starts
                            // the timer.
                            findViewById<TextView>(R.id.tv_code).isClickable = false
                            timer.start()
                        }


                    }

                }

                override fun onError(response: Response<BaseResponse<Void>>?) {
                    super.onError(response)
                    // Makes the code button clickable again after a failed request, so the user
                    // can retry.
                    findViewById<TextView>(R.id.tv_code).isClickable = true
                }
            })

    }

    /**
     * Has no body, so this screen adds nothing at this BaseActivity hook.
     */
    override fun start() {
    }
}
