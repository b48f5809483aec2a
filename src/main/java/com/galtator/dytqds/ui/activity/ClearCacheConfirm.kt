/*
 * Confirm handler for the settings screen's cache dialog: it clears all cache, shows a success
 * toast and sets the cache-size label to "0M" without recomputing it.
 */
package com.galtator.dytqds.ui.activity

import android.widget.TextView
import android.widget.Toast

import com.galtator.dytqds.R
import com.galtator.dytqds.utils.DataCleanManager
import com.galtator.dytqds.utils.DialogCallBack

class ClearCacheConfirm(private val activity: SettingActivity) : DialogCallBack {

    override fun onConfirm() {
        DataCleanManager.clearAllCache(activity)
        Toast.makeText(activity, "清理成功", Toast.LENGTH_SHORT).show()
        activity.findViewById<TextView>(R.id.tv_cache).text = "0M"
    }

    override fun onConfirm(count: String) {

    }
}
