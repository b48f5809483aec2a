/*
 * Drives the phone login screen. It prefills saved credentials, checks the agreement box and the
 * phone number, then hands phone, password, code and type to the presenter, whose result comes
 * back through setData. A separate request asks for a verification code and starts a 60-second
 * countdown on the code button. The timer is built by start() and read by the send-code success
 * path and by onDestroy.
 */
package com.galtator.dytqds.ui.activity

import android.os.CountDownTimer
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import com.example.zhouwei.library.CustomPopWindow
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.LoginAdapter
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.UserBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.mvp.contract.LoginContract
import com.galtator.dytqds.mvp.presenter.LoginPresenter
import com.galtator.dytqds.utils.AccountUtils
import com.galtator.dytqds.utils.PreferenceUtils
import com.galtator.dytqds.utils.Utils
import com.galtator.dytqds.utils.httpUtils
import kotlinx.android.synthetic.main.activity_login.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class LoginActivity : BaseActivity(), LoginContract.View {

    /**
     * Created lazily but forced at construction by the init block below, so the view is attached
     * before any lifecycle callback runs.
     */
    private val mPresenter by lazy { LoginPresenter(this) }
    private val adapter by lazy { LoginAdapter() }

    init {
        mPresenter.attachView(this)
    }

    var phone = ""
    var password = ""
    var code = ""

    /**
     * Sent unchanged as the login type on every getData call, since nothing in this class
     * reassigns it.
     */
    var type = "1"

    var popup: CustomPopWindow? = null

    /**
     * Assigned only in start(), so start() must run before a send-code success or onDestroy
     * touches it.
     */
    lateinit var timer: CountDownTimer

    override fun initData() {
    }


    override fun layoutId(): Int = R.layout.activity_login

    override fun initView() {
        // A missing value becomes an empty string, so the fields start blank on first launch.
        phone = PreferenceUtils.getString("phone") ?: ""
        password = PreferenceUtils.getString("password") ?: ""

        et_phone.setText(phone)
        et_password.setText(password)

        tv_1.onClick {
            startActivity<WebActivity>("title" to "用户协议")
        }
        tv_2.onClick {
            startActivity<WebActivity>("title" to "隐私政策")
        }

        // Toggle password visibility
        cb_yanjin.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                et_password.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                et_password.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Changing the transformation method can move the cursor, so it is put back at the end
            // of the text.
            et_password.setSelection(et_password.text.length)
        }

        tv_register.onClick {
            startActivity<RegisterActivity>()
        }

        tv_forget.onClick {
            startActivity<ForgetActivity>()
        }

        tv_getCode.onClick {
            getCode_2()
        }

        btn_login.onClick {
            // The agreement checkbox is checked before any input is read. Only the phone is then
            // validated, and password and code may be empty.
            if (!checkbox.isChecked) {
                toast("请阅读并同意服务协议")
                return@onClick
            }
            phone = et_phone.text.toString().trim()
            password = et_password.text.toString().trim()
            code = et_code.text.toString().trim()
            if (!Utils.isMobile(phone)) {
                toast("请输入正确账号")
                return@onClick
            }
            // The phone is saved before the request, so it is prefilled next time even if login
            // fails.
            PreferenceUtils.putString("phone", phone)
            mPresenter.getData(phone, password, code, type, "")
        }
    }

    override fun setData(data: UserBean) {
        // Stores the session token, then saves phone and password and the login flag. It opens
        // MainActivity and finishes so Back does not return here.
        AccountUtils.setUserToken(data.session_key)
        hideKeyboard(this)
        PreferenceUtils.putString("phone", phone)
        PreferenceUtils.putString("password", password)
        AccountUtils.setLogin(true)
        startActivity<MainActivity>()
        finish()
    }

    override fun start() {
        timer = object : CountDownTimer(60 * 1000.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows elapsed seconds, not remaining. With 45000 ms left this gives 60 - 45 =
                // 15, so the text ends in 15s.
                tv_getCode.text = "已发送${60 - millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                tv_getCode.text = "重新发送"
                // Together with the onError handler, this is what makes the button clickable again
                // after it was disabled for a send.
                tv_getCode.isClickable = true
            }
        }
    }

    fun getCode_2() {
        phone = et_phone.text.toString().trim()
        if (!Utils.isMobile(phone)) {
            toast("请输入正确账号")
            return
        }
        // Disabled before the request so repeated taps cannot send again while one is pending.
        tv_getCode.isClickable = false
        val map = HashMap<String, Any>()
        map["phone"] = phone
        OkGo.post<BaseResponse<Void>>("https://app.example/api/login/sendCode")
            .tag(this)
            .upRequestBody(map.httpUtils())
            .execute(object : JsonCallback<BaseResponse<Void>>(this, true) {
                override fun onSuccess(success: BaseResponse<Void>?) {
                    if (success != null) {
                        if (success.msg != null) {
                            // The countdown starts only when the response and its msg are
                            // non-null.
                            timer.start()
                        }
                    }
                }

                override fun onError(response: Response<BaseResponse<Void>>?) {
                    super.onError(response)
                    tv_getCode.isClickable = true
                }
            })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks so they do not write to the button after the activity is destroyed.
        timer.cancel()
        hideKeyboard(this)
        mPresenter.detachView()
    }

}
