/*
 * Click handler that dismisses the bottom sheet held in the shared reference.
 */
package com.galtator.dytqds.widget

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope

/**
 * 关闭更多弹窗
 */
internal class MoreDialogCancelOrderListener(
    private val dialog: AtomicReference<BottomSheetDialog?>
) : suspend (CoroutineScope, View?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        // The reference must hold a dialog by click time, because an empty one throws
        // NullPointerException.
        dialog.get()!!.dismiss()
    }
}
