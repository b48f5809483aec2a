/*
 * Shows a loading dialog around an OkGo string request. The dialog is built once per callback
 * instance, shown in onStart and dismissed in onFinish. Subclasses must implement onSuccess.
 */
package com.galtator.dytqds.utils

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.galtator.dytqds.R
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request

/**
 * 带加载框的字符串回调
 */
abstract class StringDialogCallback(context: Context) : StringCallback() {
    /**
     * The context must be able to show a window, such as an Activity. Otherwise show() throws, and
     * that exception is caught in onStart.
     */
    private val dialog = Dialog(context, R.style.progress_dialog)

    init {
        dialog.setContentView(R.layout.dialog_commom)
        // A transparent window background leaves only dialog_commom's own content visible.
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        (dialog.findViewById(R.id.id_tv_loadingmsg) as TextView).text = "加载中..."
    }

    override fun onStart(request: Request<String, out Request<*, *>>?) {
        // Showing or dismissing can throw once the host window is gone, for example after the
        // Activity has finished. Catching it keeps the request callbacks running.
        try {
            if (!dialog.isShowing) dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFinish() {
        try {
            if (dialog.isShowing) dialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Re-declared as abstract so that every subclass must handle the response body.
     */
    abstract override fun onSuccess(response: Response<String>)
}
