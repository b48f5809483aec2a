/*
 * Click handler that dismisses the bottom sheet held in the shared reference.
 */
package com.galtator.dytqds.widget

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope

/**
 * 选择支付弹窗关闭
 */
internal class PayDialogCloseListener(
    private val dialog: AtomicReference<BottomSheetDialog?>
) : suspend (CoroutineScope, View?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        // An empty reference is ignored instead of throwing, so clicks before the sheet is stored
        // are harmless.
        dialog.get()?.dismiss()
    }
}
