/*
 * Keeps link navigation inside the goods details web view. After each page finishes, it injects a
 * script that caps image width and sizes the view to the screen width and the measured content
 * height.
 */
package com.galtator.dytqds.ui.activity

import android.webkit.WebView
import android.webkit.WebViewClient

import com.galtator.dytqds.widget.MeasuredWebView

class GoodsDetailsWebViewClient(private val webView: MeasuredWebView, private val activity: GoodsDetailsActivity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Loading the URL in the same view and returning true keeps navigation inside it; a null
        // url throws.
        webView.loadUrl(url!!)
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // shrink images to fit the page width
        webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++)  {var img = objs[i];       img.style.maxWidth = '98%'; img.style.height = 'auto';  }})()")
        val h = webView.measureContentHeight
        // The view is resized to the full display width and the height that measureContentHeight
        // reports.
        val params = webView.layoutParams
        params.width = activity.resources.displayMetrics.widthPixels
        params.height = h
        webView.layoutParams = params
        super.onPageFinished(webView, url)
    }
}
