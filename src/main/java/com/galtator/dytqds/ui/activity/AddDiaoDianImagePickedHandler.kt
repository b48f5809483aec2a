/*
 * Takes picked image paths, shows the first one in the iv_scgt view, then passes that same path to
 * the activity's upload step.
 */
package com.galtator.dytqds.ui.activity

import android.widget.ImageView

import com.galtator.dytqds.R
import com.galtator.dytqds.utils.loadImageNoUrl

internal class AddDiaoDianImagePickedHandler(private val activity: AddDiaoDianActivity) : Function1<List<String>, Unit> {
    override fun invoke(paths: List<String>) {
        // Only the first path is used, so the list must hold at least one entry.
        loadImageNoUrl(activity.findViewById<ImageView>(R.id.iv_scgt), paths[0])
        activity.uploadingImg(paths[0])
    }

}
