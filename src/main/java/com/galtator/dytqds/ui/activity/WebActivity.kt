/*
 * Shows a web page whose source depends on the title passed in the launch intent: a raw url when
 * there is no title, or HTML content fetched from the server for a known title. initView reads the
 * extras and picks the path, and getData builds the request parameters from the title and renders
 * the returned content. logout posts a logout request, clears the stored session and restarts at
 * LoginActivity.
 */
package com.galtator.dytqds.ui.activity

import android.content.Intent
import android.widget.LinearLayout
import android.widget.Toast

import com.blankj.utilcode.util.BarUtils
import com.just.agentweb.AgentWeb
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.galtator.dytqds.App
import com.galtator.dytqds.R
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.WebBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.AccountUtils
import com.galtator.dytqds.utils.show

import kotlinx.android.synthetic.main.activity_web.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class WebActivity : BaseActivity() {
    /**
     * Both are filled from the launching intent in initView and fall back to empty when the extra
     * is missing; title then decides how the page is loaded.
     */
    var url = ""
    var title = ""

    override fun layoutId(): Int {
        return R.layout.activity_web
    }

    override fun initView() {
        // Pushes the title bar down by the status bar height so it is not drawn underneath it.
        BarUtils.addMarginTopEqualStatusBarHeight(rl_title)

        title = intent.getStringExtra("title") ?: ""
        url = intent.getStringExtra("url") ?: ""

        tv_title.text = title

        iv_left.onClick {
            finish()
        }

        // Without a title the given url is shown directly; otherwise the page content is fetched
        if (title.length == 0) {
            // The web view is hosted in ll_web filling its parent (-1 is MATCH_PARENT) and loads
            // url exactly as passed.
            AgentWeb.with(this)
                    .setAgentWebParent(ll_web!!, LinearLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator()
                    .createAgentWeb()
                    .ready()
                    .go(url)
        } else {
            getData()
        }

        btn_login.onClick {
            logout()
        }
    }

    private fun getData() {
        val params = HttpParams()

        // Most known titles add an id or type parameter; one title instead reveals ll_zx and the
        // logout button and adds none, so that request, like one for an unmatched title, carries
        // only method.
        when (title) {
            "关于我们" -> {
                params.put("id", 3)
            }
            "注销账户" -> {
                ll_zx.show()
                btn_login.show()
            }
            "用户协议" -> {
                params.put("type", 1)
            }
            "隐私政策" -> {
                params.put("type", 2)
            }
            "会员协议" -> {
                params.put("type", 3)
            }
        }

        // Added for every title, after any title-specific parameter.
        params.put("method", "fe18ad5abf729daeb9a1964ab2efe72a")

        OkGo.post<BaseResponse<WebBean>>("https://api.example/api/")
                .tag(this)
                .params(params)
                .execute(object : JsonCallback<BaseResponse<WebBean>>(this@WebActivity, true) {
                    override fun onSuccess(t: BaseResponse<WebBean>?) {
                        val body = t?.data

                        // A null response or null data leaves the page blank and the passed title
                        // unchanged.
                        if (body != null) {
                            tv_title.text = body.title

                            // AgentWeb is started on an empty address only to create the web view
                            // inside ll_1; the HTML is injected right after.
                            val web = AgentWeb.with(this@WebActivity)
                                    .setAgentWebParent(ll_1!!, LinearLayout.LayoutParams(-1, -1))
                                    .useDefaultIndicator()
                                    .createAgentWeb()
                                    .ready()
                                    .go("")

                            // With a null base URL, relative links in the content have no page to
                            // resolve against.
                            web.getWebCreator().getWebView().loadDataWithBaseURL(null, body.content, "text/html", "UTF-8", null);
                        }
                    }
                })
    }

    fun logout() {
        // The checkbox must be ticked first; otherwise a toast is shown and no request is sent.
        if (!checkbox.isChecked){
            Toast.makeText(this, "请阅读并同意", Toast.LENGTH_SHORT).show()
            return
        }

        OkGo.post<BaseResponse<WebBean>>("https://api.example/api/my/logout")
                .tag(this)
                .execute(object : JsonCallback<BaseResponse<WebBean>>(this@WebActivity, true) {
                    override fun onSuccess(t: BaseResponse<WebBean>?) {
                        // The session is cleared only when the response has a msg.
                        if (t != null && t.msg != null) {
                            AccountUtils.setLogin(false)
                            AccountUtils.setUserToken("")
                            val intent = Intent(App.context, LoginActivity::class.java)
                            // CLEAR_TASK together with NEW_TASK removes every activity in the
                            // task, this one included, so back cannot return here.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        }
                    }
                })
    }

    /**
     * Left empty; all setup happens in initView.
     */
    override fun start() {

    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
