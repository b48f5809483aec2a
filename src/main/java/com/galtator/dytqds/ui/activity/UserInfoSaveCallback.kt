/*
 * Handles the profile save response by showing the server's message as a short toast and then
 * closing the screen.
 */
package com.galtator.dytqds.ui.activity

import android.app.Activity
import android.widget.Toast
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback

class UserInfoSaveCallback internal constructor(private val activity: UserInfoActivity, context: Activity) : JsonCallback<BaseResponse<Void>>(context, true) {
    override fun onSuccess(data: BaseResponse<Void>?) {
        if (data != null) {
            val msg = data.msg
            // If there is no message, no toast is shown and the screen stays open, even though the
            // request succeeded.
            if (msg != null) {
                val toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT)
                toast.show()
                activity.finish()
            }
        }
    }
}
