/*
 * Starts payment for a created order using the activity's currently selected payment method.
 */
package com.galtator.dytqds.ui.activity

import com.galtator.dytqds.bean.MeBean

class ToPayAction(private val activity: OrderAffirmActivity,private val bean: MeBean):((String) -> Unit) {
    override fun invoke(p1: String) {
        activity.toPay(bean.pay_type,bean.order_id,activity.pay_way)
    }
}
