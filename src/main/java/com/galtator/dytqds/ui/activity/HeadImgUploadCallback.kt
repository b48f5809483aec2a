/*
 * Handles the head-image upload response by storing the returned url as the activity's head image.
 */
package com.galtator.dytqds.ui.activity

import android.app.Activity
import com.galtator.dytqds.bean.MeBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback

class HeadImgUploadCallback internal constructor(private val activity: UserInfoActivity, context: Activity) : JsonCallback<BaseResponse<MeBean>>(context, true) {
    /**
     * A null response or null data leaves headImg unchanged. This reads url, while the profile
     * load callback reads avatar.
     */
    override fun onSuccess(data: BaseResponse<MeBean>?) {
        if (data != null) {
            val meBean = data.data
            if (meBean != null) {
                activity.headImg = meBean.url
            }
        }
    }
}
