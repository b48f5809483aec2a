/*
 * Click handler for the balance option. It stores payment type "5", then checks the balance box
 * and clears the other three payment boxes.
 */
package com.galtator.dytqds.widget

import android.view.View
import android.widget.CheckBox

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope

/**
 * 选余额
 */
internal class PayDialogBalanceSelectListener(
    private val pay_type: AtomicReference<String?>,
    private val cb_Wechat: AtomicReference<CheckBox?>,
    private val cb_alipay: AtomicReference<CheckBox?>,
    private val cb_ye: AtomicReference<CheckBox?>,
    private val cb_yhk: AtomicReference<CheckBox?>,
) : suspend (CoroutineScope, View?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        // The type is set before the checkboxes, so it is still recorded if an empty checkbox
        // reference later throws NullPointerException.
        pay_type.set("5")
        cb_Wechat.get()!!.isChecked = false
        cb_alipay.get()!!.isChecked = false
        cb_ye.get()!!.isChecked = true
        cb_yhk.get()!!.isChecked = false
    }
}
