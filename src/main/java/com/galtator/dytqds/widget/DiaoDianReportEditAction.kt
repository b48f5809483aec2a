/*
 * Reports choice "1" to the callback first, then dismisses both bottom sheets held in the refs,
 * skipping any ref that is unset.
 */
package com.galtator.dytqds.widget

import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

fun diaoDianReportEditAction(
        value: (String) -> Unit,
        bottomSheetDialog: Ref.ObjectRef<BottomSheetDialog>,
        bottomSheetDialog1: Ref.ObjectRef<BottomSheetDialog>
) {
    value("1")
    bottomSheetDialog.element?.dismiss()
    bottomSheetDialog1.element?.dismiss()
}
