/*
 * Handles the profile load response by storing the avatar as the activity's head image and filling
 * the head view, the name field and the phone label.
 */
package com.galtator.dytqds.ui.activity

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.MeBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.loadHeadImage
import de.hdodenhof.circleimageview.CircleImageView

class UserInfoLoadCallback internal constructor(private val activity: UserInfoActivity, context: Activity) : JsonCallback<BaseResponse<MeBean>>(context, true) {
    override fun onSuccess(data: BaseResponse<MeBean>?) {
        // A null response or null data skips every update, so the views keep their layout values.
        if (data != null) {
            val meBean = data.data
            if (meBean != null) {
                // Here headImg takes the avatar, while the upload callback later replaces it with
                // the returned url.
                activity.headImg = meBean.avatar
                activity.findViewById<CircleImageView>(R.id.head).loadHeadImage(meBean.avatar)
                activity.findViewById<EditText>(R.id.et_con_name).setText(meBean.username)
                activity.findViewById<TextView>(R.id.tv_phone).text = meBean.mobile_secret
            }
        }
    }
}
