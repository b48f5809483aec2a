/*
 * Handles the reply to a spin request. A number_send of zero shows a toast saying today's draws
 * are used up, and any other value starts the activity's animator. A null response or null data
 * does nothing.
 */
package com.galtator.dytqds.ui.activity

import android.app.Activity
import android.widget.Toast
import com.galtator.dytqds.bean.GIftBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback

class LuckyDrawStartSpinCallback(private val activity: LuckyDrawActivity, context: Activity) : JsonCallback<BaseResponse<GIftBean>>(context, false) {
    override fun onSuccess(success: BaseResponse<GIftBean>?) {
        success?.let {
            it.data?.let { data ->
                if (data.number_send == 0) {
                    Toast.makeText(activity, "今日抽奖次数已用完", Toast.LENGTH_SHORT).show()
                } else {
                    // If animator is null, no spin runs and no message is shown.
                    activity.animator?.start()
                }

            }
        }
    }
}
