/*
 * Settings screen with three actions. It shows the cache size and clears the cache after a confirm
 * dialog. It logs out through the showOutlogin confirm. It deletes the account after a second
 * confirm that posts the delete request. tuichu resets the login flag and token, then starts
 * LoginActivity in a fresh task.
 */
package com.galtator.dytqds.ui.activity

import android.content.Intent

import com.blankj.utilcode.util.BarUtils
import com.lzy.okgo.OkGo
import com.galtator.dytqds.App
import com.galtator.dytqds.R
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.utils.AccountUtils
import com.galtator.dytqds.utils.DataCleanManager
import com.galtator.dytqds.widget.MyDialog
import com.galtator.dytqds.widget.showMyDialog
import com.galtator.dytqds.widget.showOutlogin

import kotlinx.android.synthetic.main.activity_setting.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class SettingActivity : BaseActivity() {

    override fun layoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initView() {
        // Pushes the title bar down by the status bar height.
        BarUtils.addMarginTopEqualStatusBarHeight(rl_title)
        tv_title.text = "设置"
        iv_left.onClick {
            finish()
        }
        // The size is read once, synchronously, when the view is set up.
        tv_cache.text = DataCleanManager.getTotalCacheSize(this)
        ll_cache.onClick {
            MyDialog(this@SettingActivity).getDialogDate(ClearCacheConfirm(this@SettingActivity), "提示", "确定要清除缓存吗？", "确定")
        }
        tv_outloging.onClick {
            showOutlogin(LogoutConfirm(this@SettingActivity))
        }
        tv_zxzh.onClick {
            showMyDialog("", "注销后，您的信息将被清空， 确定注销吗？") {
                userdel()
            }
        }
    }

    override fun initData() {
    }

    override fun start() {
    }

    // 退出登录
    fun tuichu() {
        AccountUtils.setLogin(false)
        // Stores an empty token, so JSON bodies built with httpUtils afterwards carry an empty
        // session_key.
        AccountUtils.setUserToken("")
        val intent = Intent(App.context, LoginActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so Back from the
        // login screen cannot return to a logged-in screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    // 注销账号
    private fun userdel() {
        // Tagged with this activity so OkGo can cancel the request by that tag.
        OkGo.post<BaseResponse<Void>>("https://api.example/api/my/logout")
                .tag(this)
                .execute(DeleteAccountCallback(this, this))
    }
}
