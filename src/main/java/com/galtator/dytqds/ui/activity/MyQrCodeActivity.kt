/*
 * Shows the user's avatar and name from the intent extras, and renders a QR code beside them.
 */
package com.galtator.dytqds.ui.activity

import com.galtator.dytqds.R
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.utils.loadHeadImage
import com.yxing.ScanCodeConfig

import kotlinx.android.synthetic.main.activity_my_qr_code.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class MyQrCodeActivity : BaseActivity() {
    var headImg = ""
    var name = ""
    override fun layoutId() = R.layout.activity_my_qr_code

    override fun initView() {
        tv_title.text = "我的二维码"
        iv_left.onClick {
            finish()
        }
    }

    override fun initData() {
        // A missing extra falls back to an empty string.
        headImg = intent.getStringExtra("headImg") ?: ""
        name = intent.getStringExtra("name") ?: ""
        iv_head.loadHeadImage(headImg)
        tv_name.text = name
        // The QR code encodes the avatar string (headImg), not the name.
        val bitmap = ScanCodeConfig.createQRCode(headImg)
        iv_qrcode.setImageBitmap(bitmap)
    }

    override fun start() {
    }
}
