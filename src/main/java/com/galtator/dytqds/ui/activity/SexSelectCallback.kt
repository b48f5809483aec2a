/*
 * Handles a picker result by writing the first chosen option's text into the sex label.
 */
package com.galtator.dytqds.ui.activity

import android.widget.TextView
import com.galtator.dytqds.R
import com.galtator.dytqds.utils.SelectCallBack

class SexSelectCallback internal constructor(private val activity: UserInfoActivity) : SelectCallBack {

    override fun onSuccess(options1Items: String?, options2Items: String?, options3Items: String?, position: Int) {
        // The first option must be non-null. The other two options and the position are ignored.
        activity.findViewById<TextView>(R.id.tv_sex).text = options1Items!!
    }
}
