/*
 * Click handler that closes the dialog, if there is one, and reports the confirmation to the
 * callback with the argument "1".
 */
package com.galtator.dytqds.widget

import android.app.AlertDialog
import android.view.View

import com.galtator.dytqds.utils.DialogCallBack

import kotlinx.coroutines.CoroutineScope

/**
 * 确认监听器
 */
internal class ConfirmDialogConfirmWithCountListener(
    private val dialog: AlertDialog?,
    private val callBack: DialogCallBack
) : suspend (CoroutineScope, View?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        // A null dialog is skipped, but the callback is still called.
        dialog?.dismiss()
        callBack.onConfirm("1")
    }
}
