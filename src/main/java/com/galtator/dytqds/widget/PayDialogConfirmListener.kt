/*
 * Handles the confirm click of a payment bottom sheet: if no payment type is chosen it shows a
 * toast and leaves the sheet open; otherwise it closes the sheet and passes the chosen type to the
 * callback.
 */
package com.galtator.dytqds.widget

import android.view.View
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class PayDialogConfirmListener(
    private val payType: AtomicReference<String?>,
    private val myDialog: MyDialog,
    private val dialog: AtomicReference<BottomSheetDialog?>,
    private val value: (String) -> Unit
) : suspend (CoroutineScope, View) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: View) {
        // payType must hold a non-null string, or the !! throws; an empty string means nothing is
        // chosen.
        if (payType.get()!!.isEmpty()) {
            Toast.makeText(myDialog.context, "请选择支付方式", Toast.LENGTH_SHORT).show()
            return
        }

        // If no sheet is stored, the dismiss is skipped, but the choice is still passed on.
        dialog.get()?.dismiss()
        value(payType.get()!!)
    }
}
