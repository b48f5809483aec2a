/*
 * Handles the server reply to an account-deletion request sent from the settings screen. It acts
 * only when both the response and its message are present: it shows the message, clears the stored
 * login flag and token, and opens the login screen.
 */
package com.galtator.dytqds.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.Toast

import com.galtator.dytqds.App
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.AccountUtils

class DeleteAccountCallback(private val activity: SettingActivity, owner: Activity)
    : JsonCallback<BaseResponse<Void>>(owner, true) {
    override fun onSuccess(data: BaseResponse<Void>?) {
        if (data != null)
            data.msg?.let {
                Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
                AccountUtils.setLogin(false)
                AccountUtils.setUserToken("")
                val intent = Intent(App.context, LoginActivity::class.java)
                // CLEAR_TASK together with NEW_TASK drops the existing back stack, so Back cannot
                // return to the settings screen afterwards.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
            }
    }
}
