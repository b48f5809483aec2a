/*
 * Gives every subclass screen a fixed portrait orientation and runs one startup order in onCreate.
 * The steps are status bar styling, the content view from layoutId, the loading dialog, a detached
 * empty view, initView, optional EventBus registration, initData, start and initListener.
 * Subclasses supply the layout and hooks. Registration and the matching unregistration in
 * onDestroy are both gated on useEventBus.
 */
package com.galtator.dytqds.base

import android.app.Activity
import android.app.Dialog
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.galtator.dytqds.R
import org.greenrobot.eventbus.EventBus

abstract class BaseActivity : AppCompatActivity() {


    open var p = 1
    protected open var emptyView: View? = null
    protected open var mCurrentCounter = 0
    /**
     * Built in onCreate before initView runs, so every subclass hook can show it; only subclasses
     * may replace it.
     */
    open var progressDialog: Dialog? = null
        protected set
    /**
     * Keeps the bundle given to onCreate so hooks without parameters can read restored state; it
     * is null on a fresh start.
     */
    var savedInstanceState: Bundle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT //只允许竖屏显示全部

        this.savedInstanceState = savedInstanceState
        immersionbar()
        // The layout must be set before initView, which looks up views in it.
        setContentView(layoutId())
        setDialog()
        // Inflated with no parent, so it is not on screen until a subclass attaches it somewhere.
        emptyView = View.inflate(this, R.layout.empty_layout, null)
        initView()
        // useEventBus must return the same value here and in onDestroy so registration and
        // unregistration pair up; registering before initData lets events posted during loading
        // arrive.
        if (useEventBus()) {
            EventBus.getDefault().register(this)
        }
        initData()
        start()
        initListener()


    }


    open fun useEventBus(): Boolean {
        return false
    }


    protected open fun initListener() {

    }

    abstract fun layoutId(): Int

    abstract fun initView()

    /**
     * Open so subclasses can restyle the status bar; the default uses dark icons and text.
     */
    open fun immersionbar() {
        ImmersionBar.with(this).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black)
            .init()
    }

    abstract fun initData()
    abstract fun start()

    /**
     * Gives the loading dialog a transparent window and fixed text, and makes it cancelable by
     * back. The cast throws if dialog_commom lacks id_tv_loadingmsg.
     */
    private fun setDialog() {
        progressDialog = Dialog(this, R.style.progress_dialog)
        progressDialog!!.setContentView(R.layout.dialog_commom)
        progressDialog!!.setCancelable(true)
        progressDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val msg =
            progressDialog!!.findViewById<View?>(R.id.id_tv_loadingmsg) as TextView
        msg.text = "加载中..."
    }


    /**
     * 隐藏键盘
     */
    open fun hideKeyboard(mContext: Activity) {
        // Hides the soft keyboard using this activity's own decor window token.
        val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        val view =
            window.peekDecorView() ?: return//还没有 DecorView 时无需处理
        manager.hideSoftInputFromWindow(
            view.windowToken,
            0
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Dismisses the shared loading dialog; calling it while the dialog is hidden has no visible
     * effect.
     */
    fun hideLoading() {
        progressDialog?.dismiss()
    }



}
