/*
 * Shows a short toast through the application context and does nothing for null or empty messages.
 */
package com.galtator.dytqds.utils

import android.content.Context
import android.widget.Toast

object ToastUtil {

    fun show(context: Context, msg: String?) {
        if (msg.isNullOrEmpty()) return
        Toast.makeText(context.applicationContext ?: context, msg, Toast.LENGTH_SHORT).show()
    }
}
