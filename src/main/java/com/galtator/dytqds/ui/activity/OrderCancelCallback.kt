/*
 * Reacts to a successful response with no body: only when both the response and its msg are
 * non-null does it toast msg, finish the activity and post a "订单刷新" MessageEvent; otherwise it
 * does nothing.
 */
package com.galtator.dytqds.ui.activity

import android.app.Activity
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.eventBus.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.toast

class OrderCancelCallback (private val activity: OrderDetailsActivity,context: Activity)  : JsonCallback<BaseResponse<Void>>(context, true) {
    override fun onSuccess(t: BaseResponse<Void>?) {
        t?.let {
            it.msg?.let {
                activity.toast(it)
                activity.finish()
                EventBus.getDefault().post(MessageEvent().apply { mesage = "订单刷新" })
            }
        }
    }
}
