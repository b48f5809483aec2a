/*
 * Takes the image upload reply and stores the returned url in the activity's imgUrl. A null
 * response or null data leaves imgUrl as it was.
 */
package com.galtator.dytqds.ui.activity

import android.app.Activity

import com.galtator.dytqds.bean.MeBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback

class AddDiaoDianImageUploadCallback(private val activity: AddDiaoDianActivity, context: Activity) :
    JsonCallback<BaseResponse<MeBean>>(
        context,
        true
    ) {
    override fun onSuccess(response: BaseResponse<MeBean>?) {
        response?.data?.let {
            activity.imgUrl = it.url
        }
    }
}
