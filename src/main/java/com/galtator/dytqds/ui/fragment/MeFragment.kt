/*
 * Shows the signed-in user's profile screen and routes each row tap to another screen, a web page
 * or an account action. The presenter is created lazily, attached in initView and detached in
 * onDestroy, and it pushes fetched profile data back through setData. That data fills the name,
 * avatar and VIP rows and caches the phone and customer fields that later clicks pass on. onResume
 * asks the presenter for fresh data only while logged in.
 */
package com.galtator.dytqds.ui.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

import com.blankj.utilcode.util.BarUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.galtator.dytqds.App
import com.galtator.dytqds.R
import com.galtator.dytqds.base.BaseFragment
import com.galtator.dytqds.bean.MeBean
import com.galtator.dytqds.mvp.contract.MeContract
import com.galtator.dytqds.mvp.presenter.MePresenter
import com.galtator.dytqds.ui.activity.ContactServiceActivity
import com.galtator.dytqds.ui.activity.ForgetActivity
import com.galtator.dytqds.ui.activity.LoginActivity
import com.galtator.dytqds.ui.activity.LuckyDrawActivity
import com.galtator.dytqds.ui.activity.MyShareActivity
import com.galtator.dytqds.ui.activity.TabActivity
import com.galtator.dytqds.ui.activity.ThreeActivity
import com.galtator.dytqds.ui.activity.UserInfoActivity
import com.galtator.dytqds.ui.activity.VIPMemberActivity
import com.galtator.dytqds.ui.activity.WebActivity
import com.galtator.dytqds.utils.AccountUtils
import com.galtator.dytqds.utils.Utils
import com.galtator.dytqds.utils.loadHeadImage
import com.galtator.dytqds.utils.onClickCheckLogin
import com.galtator.dytqds.widget.showMyDialog

import kotlinx.android.synthetic.main.fragment_me.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.startActivity

class MeFragment : BaseFragment(), MeContract.View {

    private val mPresenter by lazy {
        MePresenter(requireActivity())
    }
    /**
     * Level 1 shows the not-yet-VIP text with an open button; any other level shows the expiry
     * time and a renew button.
     */
    override fun setData(info: MeBean) {
        tv_username.text = info.username
        iv_avatar.loadHeadImage(info.avatar)
        customer_mobile = info.customer_mobile
        mobile = info.mobile
        customer_code = info.customer_code
        tv_phone.text = info.mobile_secret
        mobile_secret = info.mobile_secret
        if (info.level == 1) {
            tv_vip.text = "您还不是vip"
            tv_xf.text = "开通"
        } else {
            tv_xf.text = "续费"
            tv_vip.text = "到期时间:" + info.vip_expire_time
        }
    }
    /**
     * These cached values stay empty until the first setData call, so clicks before a successful
     * fetch pass empty strings on.
     */
    var customer_code: String = ""
    var mobile: String = ""
    var mobile_secret: String = ""
    var customer_mobile: String = ""

    override fun getLayoutId() = R.layout.fragment_me

    override fun lazyLoad() {

    }

    override fun initView() {
        mPresenter.attachView(this)
        // Pushes the title bar below the status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(rl_title)
        iv_left.visibility = View.GONE
        tv_title.text = "我的"
        // The version name is written into the customer-mobile text view, not a phone number.
        tv_customer_mobile.text = Utils.getVersion(requireActivity())

        ll_user.onClickCheckLogin {
            startActivity<UserInfoActivity>()
        }

        // Logging out clears the flag and the token before navigating. CLEAR_TASK with NEW_TASK
        // empties the whole task, so Back cannot return to this screen.
        tv_setting.onClick {
            AccountUtils.setLogin(false)
            AccountUtils.userToken = ""
            val intent = Intent(App.context, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }


        // WebActivity receives only a title extra here; it must decide what to load from that
        // title.
        tv_xfmx.onClick {
            startActivity<WebActivity>(
                "title" to "隐私政策"
            )
        }

        tv_qianbao.onClick {
            startActivity<WebActivity>(
                "title" to "用户协议"
            )
        }
        tv_yszc.onClickCheckLogin {
            // Checks login again inside the callback, so the confirm dialog and the account-cancel
            // request run only for a logged-in user.
            if (AccountUtils.isLogin()) {
                showMyDialog(
                    "", "注销后，您的信息将被清空， 确定注销吗？"
                ) {
                    //注销
                    mPresenter.runCancelLogin()
                }
            }


        }
        // Opens the external registration lookup page through an implicit VIEW intent, handled by
        // whatever browser is installed.
        tv_bah.onClick {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            val content_url = Uri.parse("https://beian.miit.gov.cn/#/Integrated/recordQuery")
            intent.data = content_url
            startActivity(intent)
        }

        tv_wdbm.onClick {
            startActivity<ContactServiceActivity>(
                "customer_code" to customer_code, "customer_mobile" to customer_mobile
            )
        }

        // The toast text is built from the local version name alone; no server is contacted.
        ll_lxpt.onClick {
            val versionName = Utils.getVersion(requireActivity())
            Toast.makeText(
                requireActivity(),
                "${"当前版本$versionName"}已为最新版本！",
                Toast.LENGTH_SHORT
            ).show()
        }

        tv_ghmm.onClickCheckLogin {
            startActivity<ForgetActivity>(
                "phone" to mobile
            )
        }

        tv_xf.onClickCheckLogin {
            startActivity<VIPMemberActivity>()
        }

        ll_choujiang.onClickCheckLogin {
            startActivity<LuckyDrawActivity>()
        }
        ll_diaodian.onClickCheckLogin {
            startActivity<MyShareActivity>()
        }

        ll_grxx.onClickCheckLogin {
            startActivity<TabActivity>(
                "type" to 2, "mobile_secret" to mobile_secret
            )
        }
        ll_dsfxx.onClickCheckLogin {
            startActivity<ThreeActivity>()
        }


    }

    /**
     * Refetching on each resume keeps the profile current after returning from screens that may
     * edit it.
     */
    override fun onResume() {
        super.onResume()
        if (AccountUtils.isLogin()) {
            mPresenter.getData()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // cancelAll cancels every pending OkGo request, not only those this fragment started.
        OkGo.getInstance().cancelAll()
        mPresenter.detachView()
    }

    fun getDataFromServer() {

        val params = HttpParams()
        params.put(
            "method", "94f43bfaeee079a2d3f13e456439e204dfd7fab9a00875ce"
        )



        // Tagging with the activity lets these requests be cancelled by that tag.
        OkGo.post<String>("https://api.example/api/")
            .tag(requireActivity())
            .params(params)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                }
            })
    }

}
