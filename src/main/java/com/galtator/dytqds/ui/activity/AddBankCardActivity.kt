/*
 * Collects bank card details and submits them in two server steps. The first step requests a
 * verification code for the entered phone number. The second sends the card fields together with
 * the code the user types. The submit button calls getCode, whose success callback opens an input
 * through showEditCount and passes the entered text to addBankCard. When addBankCard succeeds, it
 * posts a MessageEvent on the default EventBus and closes the activity.
 */
package com.galtator.dytqds.ui.activity

import android.widget.Toast

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.galtator.dytqds.R
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.AESUtils3
import com.galtator.dytqds.utils.DateUtils
import com.galtator.dytqds.utils.eventBus.MessageEvent
import com.galtator.dytqds.widget.getTimeDate
import com.galtator.dytqds.widget.showEditCount

import kotlinx.android.synthetic.main.activity_add_bank_card.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onClick

class AddBankCardActivity : BaseActivity() {

    override fun layoutId(): Int = R.layout.activity_add_bank_card

    override fun initView() {

        tv_title.text = "添加银行卡"
        iv_left.onClick {
            finish()
        }
        // ll_time and tv_time open the same date picker, but only this path hides the keyboard
        // first. The picked value is formatted by DateUtils.getTime3 and later sent unchanged as
        // expire_time.
        ll_time.onClick {
            this@AddBankCardActivity.getTimeDate("选择有效期") {
                hideKeyboard(this@AddBankCardActivity)
                tv_time.text = DateUtils.getTime3(it)
            }
        }
        tv_time.onClick {
            this@AddBankCardActivity.getTimeDate("选择有效期") {
                tv_time.text = DateUtils.getTime3(it)
            }
        }
        btn_login.onClick {
            // Only the phone field is checked here, so any other empty field is sent as an empty
            // string.
            if (et_phone.text.toString().isEmpty()) {
                Toast.makeText(
                    this@AddBankCardActivity,
                    "请输入银行预留手机号",
                    Toast.LENGTH_SHORT
                ).show()
                return@onClick
            }
            getCode()
        }
    }

    fun getCode() {
        val phone = et_phone.text.toString()
        val build = HttpParams()
        build.put("method", "4021e217d86441959901720872674b10")
        // The phone number is encrypted with AESUtils3 and Base64-encoded for this request.
        build.put("mobile", AESUtils3.encryptByte2Base64(phone))
        build.put("type", "3")
        val url = "https://app-server.example/api/"
        OkGo.post<BaseResponse<Void>>(url).tag(this).params(build).execute(object :
            JsonCallback<BaseResponse<Void>>(this, true) {
            override fun onSuccess(response: BaseResponse<Void>?) {
                response?.let {
                    // The code prompt opens only when both the response and its msg are non-null,
                    // so a null msg leaves the user with no input.
                    it.msg?.let {
                        Toast.makeText(this@AddBankCardActivity, it, Toast.LENGTH_SHORT).show()
                        showEditCount {
                            // Here it is the text entered in the showEditCount input, not the msg
                            // shown above.
                            addBankCard(it)
                        }
                    }
                }
            }
        })
    }

    fun addBankCard(code:String){
        val phone = et_phone.text.toString()
        val build = HttpParams()
        build.put("method", "686a32c109c29a3e787e2264ca9741f86d62173253c47e4c")
        build.put("username",et_username.text.toString())
        build.put("bank_account",et_bank_account.text.toString())
        // The phone is read again from et_phone at submit time, so an edit made after requesting
        // the code is what gets sent.
        build.put("mobile", phone)
        build.put("safe_code",et_safe_code.text.toString())
        // This is the displayed text of tv_time, so it is empty if no date was picked.
        build.put("expire_time",tv_time.text.toString())
        build.put("code", code)
        val url = "https://app-server.example/"
        OkGo.post<BaseResponse<Void>>(url).tag(this).params(build).execute(object :
            JsonCallback<BaseResponse<Void>>(this, true) {
            override fun onSuccess(response: BaseResponse<Void>?) {
                response?.let {
                    it.msg?.let {
                        Toast.makeText(this@AddBankCardActivity, it, Toast.LENGTH_SHORT).show()
                        var event = MessageEvent()
                        event.mesage = "银行卡刷新"
                        // Subscribers get the event with the mesage set above, and the activity
                        // finishes right after posting it.
                        EventBus.getDefault().post(event)
                        finish()
                    }
                }
            }
        })
    }

    /**
     * start and initData do nothing; all setup happens in initView.
     */
    override fun start() {


    }

    override fun initData() {
    }
}
