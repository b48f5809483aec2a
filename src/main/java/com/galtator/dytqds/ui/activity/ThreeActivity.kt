/*
 * Screen that moves its title bar below the status bar and offers four text links. Each link opens
 * a web address in an outside app through an ACTION_VIEW intent.
 */
package com.galtator.dytqds.ui.activity

import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.BarUtils
import com.galtator.dytqds.R
import com.galtator.dytqds.base.BaseActivity
import kotlinx.android.synthetic.main.activity_three.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class ThreeActivity : BaseActivity(){

    override fun layoutId(): Int {
        return R.layout.activity_three
    }

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(rl_title)//设置标题上边距
    }

    override fun initData() {
        // The first two links open fixed addresses, whatever text their views show.
        tv_yszc.onClick {
            val uri = Uri.parse("https://lbs.amap.com/pages/privacy/")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
        tv_csj.onClick {
            val uri = Uri.parse("https://www.csjplatform.com/terms/privacy-policy")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
        // These two links parse the view's own displayed text, so that text must be a full address
        // for an app to handle the intent.
        tv_zfb.setOnClickListener {
            val uri = Uri.parse(tv_zfb.text.toString())
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        tv_wxzf.setOnClickListener {
            val uri = Uri.parse(tv_wxzf.text.toString())
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    override fun start() {

    }
}
