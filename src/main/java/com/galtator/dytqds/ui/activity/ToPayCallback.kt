/*
 * Handles a payment request's reply for OrderAffirmActivity by showing the server's message as a
 * toast and closing the activity.
 */
package com.galtator.dytqds.ui.activity

import android.app.Activity
import android.widget.Toast
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback

class ToPayCallback(
    private val orderAffirmActivity: OrderAffirmActivity,
    context: Activity
) : JsonCallback<BaseResponse<Void?>?>(context, true) {

    override fun onSuccess(t: BaseResponse<Void?>?) {
        val body = t ?: return
        // The activity finishes only when a message came back; a null body or message leaves it
        // open.
        val msg = body.msg ?: return
        Toast.makeText(orderAffirmActivity, msg, Toast.LENGTH_SHORT).show()
        orderAffirmActivity.finish()
    }
}
