/*
 * Shows the contact screen. The code image and phone number come from intent extras, and tapping
 * the number copies it to the clipboard.
 */
package com.galtator.dytqds.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.blankj.utilcode.util.BarUtils
import com.galtator.dytqds.R
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.utils.loadImage
import kotlinx.android.synthetic.main.activity_contact_service.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.toast

class ContactServiceActivity : BaseActivity() {

    override fun layoutId(): Int {
        return R.layout.activity_contact_service
    }

    override fun initView() {
        // Adds top margin equal to the status bar height so the title bar sits below it.
        BarUtils.addMarginTopEqualStatusBarHeight(rl_title)
        tv_title.text = "联系我们"
        iv_left.onClick {
            finish()
        }
        // Copies the text currently shown, which is the mobile set below, or empty if that extra
        // was missing.
        tv_kfdh.onClick {
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText("Label", tv_kfdh.text.toString())
           cm.setPrimaryClip(mClipData)
            toast("复制成功")
        }
        // Missing extras become empty strings instead of null.
        val companyCode = intent.getStringExtra("customer_code") ?: ""
        val companyMobile = intent.getStringExtra("customer_mobile") ?: ""
        loadImage(tv_code, companyCode)
        tv_kfdh.text = companyMobile
    }

    override fun initData() {

    }

    override fun start() {

    }
}
