package com.galtator.dytqds.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * 可获取网页内容实际高度的 WebView（页面加载完后把 WebView 的高度设为内容高度）
 */
class MeasuredWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

    /** 网页内容的高度（px） */
    val measureContentHeight: Int
        get() = maxOf(computeVerticalScrollRange(), (contentHeight * resources.displayMetrics.density).toInt())
}
