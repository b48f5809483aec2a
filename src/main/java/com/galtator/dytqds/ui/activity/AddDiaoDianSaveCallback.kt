/*
 * Takes the save reply and, only when it carries a message, toasts that message, posts a refresh
 * event and closes the activity.
 */
package com.galtator.dytqds.ui.activity

import android.app.Activity
import android.widget.Toast

import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.eventBus.MessageEvent

import org.greenrobot.eventbus.EventBus

class AddDiaoDianSaveCallback(private val activity: AddDiaoDianActivity, context: Activity) :
    JsonCallback<BaseResponse<Void>>(
        context,
        true
    ) {
    override fun onSuccess(response: BaseResponse<Void>?) {
        // With no message, the screen stays open and no event is sent.
        response?.msg?.let {
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
            // The event carries fixed text and goes to the default EventBus, reaching any
            // subscriber registered there for MessageEvent.
            val msg = MessageEvent()
            msg.mesage = "钓点刷新"
            EventBus.getDefault().post(msg)
            activity.finish()
        }

    }

}
