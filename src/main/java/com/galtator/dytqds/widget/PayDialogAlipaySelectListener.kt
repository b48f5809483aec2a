/*
 * Click handler for the Alipay option. It checks the Alipay box, clears the other three payment
 * boxes and stores payment type "2" in the shared reference.
 */
package com.galtator.dytqds.widget

import android.view.View
import android.widget.CheckBox

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope

/**
 * 选支付宝
 */
internal class PayDialogAlipaySelectListener(
    private val cb_Wechat: AtomicReference<CheckBox?>,
    private val cb_alipay: AtomicReference<CheckBox?>,
    private val cb_yhk: AtomicReference<CheckBox?>,
    private val cb_ye: AtomicReference<CheckBox?>,
    private val pay_type: AtomicReference<String?>
) : suspend (CoroutineScope, View?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        // All four checkbox references must be set. An empty one throws partway through, which
        // leaves the boxes partly updated and pay_type unchanged.
        cb_Wechat.get()!!.isChecked = false
        cb_alipay.get()!!.isChecked = true
        cb_yhk.get()!!.isChecked = false
        cb_ye.get()!!.isChecked = false
        pay_type.set("2")
    }
}
