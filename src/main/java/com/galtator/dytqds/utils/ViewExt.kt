package com.galtator.dytqds.utils

import android.content.Intent
import android.view.View
import com.galtator.dytqds.ui.activity.LoginActivity

/*
 * View 显示 / 隐藏：扩展写法 view.show() 和普通写法 show(view)。两者在 JVM 上签名相同，
 * 所以普通写法用 @JvmName 改名。View 可为 null（调用方常直接传 findViewById 的结果），为 null 时什么也不做。
 */

fun View?.show() {
    this?.visibility = View.VISIBLE
}

fun View?.hide() {
    this?.visibility = View.GONE
}

@JvmName("showView")
fun show(view: View?) = view.show()

@JvmName("hideView")
fun hide(view: View?) = view.hide()

/** 点击时已登录则执行 block，未登录则打开登录页 */
fun View.onClickCheckLogin(block: () -> Unit) {
    // Login is checked at click time, not when the listener is set.
    setOnClickListener {
        if (AccountUtils.isLogin()) {
            block()
        } else {
            // block is not run after the user logs in; they have to click again.
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}
