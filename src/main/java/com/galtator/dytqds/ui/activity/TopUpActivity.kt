/*
 * Top-up screen that sets its title, closes when the left icon is tapped, and makes three payment
 * rows act as one exclusive choice.
 */
package com.galtator.dytqds.ui.activity

import android.view.WindowManager
import com.galtator.dytqds.R
import com.galtator.dytqds.base.BaseActivity
import kotlinx.android.synthetic.main.activity_top_up.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class TopUpActivity : BaseActivity(){

    override fun layoutId(): Int {
       return R.layout.activity_top_up
    }

    override fun initView() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)//软键盘弹出时平移窗口

        tv_title.text = "充值"
        iv_left.onClick {
            finish()
        }

        // Each row click checks its own box and clears the other two, so only the tapped method
        // stays checked. The layout decides the starting state.
        ll_Wechat.onClick {
            cb_Wechat.isChecked = true
            cb_alipay.isChecked = false
            cb_yhk.isChecked = false
        }

        ll_alipay.onClick {
            cb_Wechat.isChecked = false
            cb_alipay.isChecked = true
            cb_yhk.isChecked = false
        }

        ll_yhk.onClick {
            cb_Wechat.isChecked = false
            cb_alipay.isChecked = false
            cb_yhk.isChecked = true
        }
    }

    override fun initData() {

    }

    override fun start() {

    }
}
