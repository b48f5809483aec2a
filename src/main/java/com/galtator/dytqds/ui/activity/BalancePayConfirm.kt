/*
 * Ignores its string argument and calls activity zhifu with "yue" and order_id.
 */
package com.galtator.dytqds.ui.activity

class BalancePayConfirm(private val activity: OrderDetailsActivity) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        activity.zhifu("yue",activity.order_id)
    }
}
