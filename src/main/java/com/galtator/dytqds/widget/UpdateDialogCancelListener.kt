/*
 * Cancel click handler that only closes the dialog stored in the shared reference; the reference
 * must be set before a click, or the !! throws.
 */
package com.galtator.dytqds.widget

import android.app.Dialog
import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class UpdateDialogCancelListener(
    private val dialog: AtomicReference<Dialog?>
) : suspend (CoroutineScope, View) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: View) {
        dialog.get()!!.dismiss()
    }
}
