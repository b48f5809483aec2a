/*
 * Dismisses the bottom sheet held in the ref, doing nothing if none is set.
 */
package com.galtator.dytqds.widget

import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

internal fun diaoDianReportCancelAction(bottomSheetDialog2: Ref.ObjectRef<BottomSheetDialog>) {
    bottomSheetDialog2.element?.dismiss()
}
