/*
 * Shows the detail of either a message or a consultation, chosen by the "type" intent extra, and
 * loads it from the server. initView reads type and id from the intent, sets the title and posts a
 * refresh event on EventBus. start then sends a POST whose "method" value depends on type, with id
 * attached, so both fields must be set before start runs. On success the title and time fill text
 * views, and the HTML content is rendered in an AgentWeb view placed inside ll_1.
 */
package com.galtator.dytqds.ui.activity

import android.widget.LinearLayout
import com.just.agentweb.AgentWeb
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.galtator.dytqds.R
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.CertificationBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.eventBus.MessageEvent
import kotlinx.android.synthetic.main.activity_consult_details.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onClick

class ConsultDetailsActivity : BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_consult_details
    }


    var type: String = ""
    var id: Int = 0
    override fun initView() {
        // The "!!" throws if the screen is opened without a "type" extra.
        type = intent.getStringExtra("type")!!
        // Only "0" gets the message title; any other value gets the consultation title.
        if (type == "0") {
            tv_title.text = "消息详情"
        } else {
            tv_title.text = "咨询详情"
        }
        iv_left.onClick {
            finish()
        }

        // A missing "id" extra falls back to 0, which is still sent in the request.
        id = intent.getIntExtra("id", 0)

        // Posted every time the screen opens, so subscribers matching this message text can
        // refresh their lists.
        val messageEvent = MessageEvent()
        messageEvent.mesage = "消息刷新"
        EventBus.getDefault().post(messageEvent)
    }

    override fun initData() {

    }

    override fun start() {
        val httParams = HttpParams()
        // Uses the same type check as the title, so the title and the request always match.
        if (type == "0") {
            httParams.put("method", "d4cc0897d14cfc7488c302b1106b44b4dd56bbcb8bced5c0")

        } else {
            httParams.put("method", "f57c6b0e16bbfbb9edd393269b267b1d")

        }


        httParams.put("id", id)
        // Tagging the request with the activity groups it under this screen in OkGo.
        OkGo.post<BaseResponse<CertificationBean>>("https://api.example/").tag(this).params(httParams).execute(object : JsonCallback<BaseResponse<CertificationBean>>(this, true) {
            override fun onSuccess(response: BaseResponse<CertificationBean>?) {
                // A null response or null data leaves the views unchanged.
                response?.data?.let {
                    tv_1.text = it.title
                    tv_time.text = it.time
                     val mAgentWeb = AgentWeb.with(this@ConsultDetailsActivity) //传入Activity or Fragment
                        .setAgentWebParent(ll_1!!, LinearLayout.LayoutParams(-1, -1)) //传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams , 第一个参数和第二个参数应该对应。
                        .useDefaultIndicator()// 使用默认进度条
                        .createAgentWeb()
                        .ready()
                        .go("")
                    // The content is loaded as an HTML string with no base URL, so relative links
                    // in it have nothing to resolve against.
                    mAgentWeb.webCreator.webView.loadDataWithBaseURL(null,it.content,"text/html","UTF-8",null)


                }
            }


        })
    }

}
