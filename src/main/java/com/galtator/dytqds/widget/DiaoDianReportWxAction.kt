/*
 * Passes "2" to the callback and then dismisses the bottom sheet in the ref, skipping it when
 * unset.
 */
package com.galtator.dytqds.widget

import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

fun diaoDianReportWxAction(
        valueString: (String) -> Unit,
    bottomSheetDialog2: Ref.ObjectRef<BottomSheetDialog>
) {
    valueString("2")
    bottomSheetDialog2.element?.dismiss()
}
