/*
 * Writes the given card name into the dialog's selection label, if that label exists.
 */
package com.galtator.dytqds.widget

/**
 * 给选中卡文字赋值
 */
internal class PayDialogCardNameSetter(
    private val dialog: MyDialog
) : (String) -> Unit {
    override fun invoke(it: String) {
        dialog.tv_select?.text = it
    }
}
