/*
 * Confirm click handler: it closes the dialog stored in the shared reference and then calls
 * onConfirm, so the callback runs after the dialog is closed.
 */
package com.galtator.dytqds.widget

import android.app.Dialog
import android.view.View
import com.galtator.dytqds.utils.DialogCallBack
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class UpdateDialogConfirmListener(
    private val dialog: AtomicReference<Dialog?>,
    private val callBack: DialogCallBack
) : suspend (CoroutineScope, View) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: View) {
        // The reference must be set before a click; if it is empty, the !! throws and onConfirm is
        // never called.
        dialog.get()!!.dismiss()
        callBack.onConfirm()
    }
}
