package com.galtator.dytqds.ui.activity

import android.widget.Toast
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject

/** home/selAdvertisementEnd (ad watched → today's sign-in): shows msg and reloads the task state. */
class SelAdvertisementEndCallback(private val activity: DayTaskActivity) : StringCallback() {
    override fun onSuccess(response: Response<String>) {
        // A missing msg gives an empty string, so there is no toast, but the task state still
        // reloads.
        val msg = JSONObject(response.body()).optString("msg")
        if (msg.isNotEmpty()) Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
        activity.getDataFromService()
    }
}
