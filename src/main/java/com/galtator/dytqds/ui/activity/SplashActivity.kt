/*
 * Decides on each launch whether to show a first-run consent dialog or to load a splash ad.
 * initView reads the saved "isFirst" flag and initData branches on it. On the first-run path, the
 * dialog's links open WebActivity. Its accept button sets up the image loader and XUpdate, saves
 * the flag as false and opens MainActivity. Later launches go through init, which also starts
 * TTAdManagerHolder and calls getDataFromService to show a splash ad in splash_container. A failed
 * load, a failed render or closing the shown ad each open MainActivity and finish this activity.
 */
package com.galtator.dytqds.ui.activity

import android.app.Dialog
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.gyf.immersionbar.ImmersionBar
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate.utils.UpdateUtils
import com.galtator.dytqds.R
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.config.TTAdManagerHolder
import com.galtator.dytqds.utils.AppUtils
import com.galtator.dytqds.utils.PreferenceUtils
import com.galtator.dytqds.utils.UIUtils

import org.jetbrains.anko.startActivity

class SplashActivity : BaseActivity() {
    /**
     * Set only in onSplashLoadSuccess. onSplashRenderSuccess dereferences it with !! to attach the
     * close listener, so it must already be assigned by then.
     */
    private var mSplashAd: CSJSplashAd? = null
    //申明是否第一次用这个应用
    private var isFirst = true

    override fun layoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initView() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The default of true means the dialog appears when nothing is saved. Only the accept
        // button writes false.
        isFirst = PreferenceUtils.getBoolean("isFirst", true)
    }

    override fun immersionbar() {
        ImmersionBar.with(this)
            .init()
    }

    override fun initData() {


        // The first-run path never calls init, so no splash ad is loaded on that launch.
        if (isFirst) {
            showDialog()
        } else {
            init()
        }
    }

    /**
     * Builds the consent dialog from dialog_item. The content text gets two tappable spans,
     * continue accepts and cancel quits.
     */
    private fun showDialog() {
        val dialog = Dialog(this, R.style.dialogNoBg)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_item, null)
        dialog.setContentView(view)
        val tvOK = view.findViewById<TextView>(R.id.tv_ok)//继续按钮
        val tv = view.findViewById<TextView>(R.id.content)//隐私协议及用户协议
        val tvQuit = view.findViewById<TextView>(R.id.tv_cancel)//退出按钮
        val builder = SpannableStringBuilder()
        val str =
            "欢迎登录钓鱼天气大师!\n钓鱼天气大师app终身保障您的个人隐私，我们依据最新的监管要求更新了《用户协议》和《隐私政策》，特向您说明如下:\n\n1根据您的使用习惯推荐更好的内容;\n\n2为了更好体验部分功能，您可以自行选择开启所需的权限."
        builder.append(str)
        // Each span covers six characters, which is exactly "《用户协议》" including both brackets: it
        // starts at the first "《" and ends just past "》".
        val indexSpan0 = str.indexOf("《")
        builder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The only extra passed is the title string.
                    this@SplashActivity.startActivity<WebActivity>(Pair("title", "用户协议"))
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = resources.getColor(R.color.color_00afff)
                    ds.isUnderlineText = false //去掉蓝色下划线
                }
            }, indexSpan0,
            indexSpan0 + 6, 0
        )


        // The text contains exactly two "《", so lastIndexOf selects "《隐私政策》", the second
        // six-character span.
        val indexSpan = str.lastIndexOf("《")
        builder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    this@SplashActivity.startActivity<WebActivity>(Pair("title", "隐私政策"))
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = resources.getColor(R.color.color_00afff)
                    ds.isUnderlineText = false //去掉蓝色下划线
                }
            }, indexSpan,
            indexSpan + 6, 0
        )

        // Without LinkMovementMethod the spans are drawn in colour but do not respond to taps.
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.setText(builder, TextView.BufferType.SPANNABLE)


        // Quitting leaves "isFirst" unsaved, so the dialog shows again on the next launch.
        tvQuit.setOnClickListener {
            dialog.dismiss()
            finish()
        }

        tvOK.setOnClickListener {
            dialog.dismiss()
            // Repeats the setup from init because this path bypasses init. TTAdManagerHolder is
            // not initialised or started here.
            val configuration = ImageLoaderConfiguration.createDefault(this)
            ImageLoader.getInstance().init(configuration)
            XUpdate.get()
                .debug(true)
                .isWifiOnly(true)               //设置只在wifi下检查版本更新
                .isGet(true)                    //设置使用get请求检查版本
                .isAutoMode(false)              //设置非自动模式
                .param("versionCode", UpdateUtils.getVersionCode(this))//设置默认公共请求参数
                .param("appKey", packageName)
                .setOnUpdateFailureListener { error ->      //设置版本更新出错的监听
                    error.code
                }
                .supportSilentInstall(true)     //设置支持静默安装
                .init(application)
            // Saved only after consent, so later launches take the init path and load the splash
            // ad.
            PreferenceUtils.putBoolean("isFirst", false)


            this@SplashActivity.startActivity<MainActivity>()
            finish()
        }

        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun start() {

    }

    /**
     * The ad SDK is set up before getDataFromService, which creates its ad loader through
     * TTAdManagerHolder.get().
     */
    fun init() {
        TTAdManagerHolder.init(this)
        TTAdManagerHolder.start(this)
        val configuration = ImageLoaderConfiguration.createDefault(this)
        ImageLoader.getInstance().init(configuration)
        XUpdate.get()
            .debug(true)
            .isWifiOnly(true)               //设置只在wifi下检查版本更新
            .isGet(true)                    //设置使用get请求检查版本
            .isAutoMode(false)              //设置非自动模式
            .param("versionCode", UpdateUtils.getVersionCode(this))//设置默认公共请求参数
            .param("appKey", packageName)
            .setOnUpdateFailureListener { error ->      //设置版本更新出错的监听
                error.code
            }
            .supportSilentInstall(true)     //设置支持静默安装
            .init(application)
        getDataFromService()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onStop() {
        super.onStop()

    }

    fun getDataFromService() {
        //获取屏幕宽高
        val screenHeight = AppUtils.getHeighPixels(this)
        val screenWidth = AppUtils.getWidthPixels(this)

        val widthDp = UIUtils.getScreenWidthDp(this)
        val widthPx = UIUtils.getScreenWidthInPx(this)
        // 获取当前屏幕高度
        val heightPx = UIUtils.getScreenHeight(this)
        val heightDp = UIUtils.px2dip(this, heightPx.toFloat())
        // The template view size is given in dp: the width from getScreenWidthDp and the height
        // converted from heightPx. The image size uses the raw pixel values, so both describe the
        // same screen in different units.
        TTAdManagerHolder.get().createAdNative(this)
            .loadSplashAd(
                AdSlot.Builder()
                    .setCodeId("YOUR_SPLASH_CODE_ID") //广告位id
                    .setExpressViewAcceptedSize(widthDp.toFloat(), heightDp)//期望模板广告view的size,单位dp
                    .setImageAcceptedSize(widthPx, heightPx)
                    .setAdLoadType(TTAdLoadType.UNKNOWN)
                    .build(),
                object : TTAdNative.CSJSplashAdListener {
                    override fun onSplashLoadSuccess(p0: CSJSplashAd?) {
                        // A null ad returns without showing anything or navigating.
                        if (p0 == null) {
                            return
                        }

                        mSplashAd = p0
                        // The ad is shown as soon as it loads. The close listener is only attached
                        // later, in onSplashRenderSuccess.
                        mSplashAd?.showSplashView(findViewById<FrameLayout>(R.id.splash_container))
                    }

                    // Skips the ad and continues to MainActivity. finish removes the splash screen
                    // from the back stack.
                    override fun onSplashLoadFail(p0: CSJAdError?) {
                        this@SplashActivity.startActivity<MainActivity>()
                        finish()
                    }

                    override fun onSplashRenderSuccess(p0: CSJSplashAd?) {
                        mSplashAd!!.setSplashAdListener(object :
                            CSJSplashAd.SplashAdListener {
                            // Every close type leads on to MainActivity. This is the only exit
                            // once an ad is on screen.
                            override fun onSplashAdClose(p0: CSJSplashAd?, closeType: Int) {
                                this@SplashActivity.startActivity<MainActivity>()
                                finish()
                            }

                            override fun onSplashAdClick(p0: CSJSplashAd?) {
                            }

                            override fun onSplashAdShow(p0: CSJSplashAd?) {
                            }


                        })
                    }

                    override fun onSplashRenderFail(p0: CSJSplashAd?, p1: CSJAdError?) {
                        this@SplashActivity.startActivity<MainActivity>()
                        finish()
                    }

                },
                4000
            )
    }
}
