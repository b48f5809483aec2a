/*
 * Handles a head-image pick by showing the first chosen path in the round head view and passing
 * that path to the activity's upload.
 */
package com.galtator.dytqds.ui.activity

import com.galtator.dytqds.R
import com.galtator.dytqds.utils.loadImageNoUrl
import de.hdodenhof.circleimageview.CircleImageView

internal class HeadImagePickResult(private val activity: UserInfoActivity) : (List<String>) -> Unit {

    override fun invoke(data: List<String>) {
        // Only the first path is used, so the list must not be empty.
        activity.findViewById<CircleImageView>(R.id.head).loadImageNoUrl(data[0])
        activity.uploadingImg(data[0])
    }
}
