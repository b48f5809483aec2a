/*
 * Handles the reply to an order-creation request for OrderAffirmActivity. When body and data are
 * present it shows a success toast, then either asks for confirmation or starts payment at once,
 * depending on the activity's pay_way.
 */
package com.galtator.dytqds.ui.activity

import android.app.Activity
import android.widget.Toast
import com.galtator.dytqds.bean.MeBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.widget.showMyDialog

class AddOrderCallback(
    private val orderAffirmActivity: OrderAffirmActivity,
    context: Activity
) : JsonCallback<BaseResponse<MeBean?>?>(context, true) {


    override fun onSuccess(t: BaseResponse<MeBean?>?) {
        // A null response or null data ends the callback silently, with no toast and no payment
        // step.
        val body = t ?: return
        val data = body.data ?: return
        Toast.makeText(orderAffirmActivity, "下单成功", Toast.LENGTH_SHORT).show()
        // Only "yue" is confirmed first: the dialog is given a ToPayAction built from the returned
        // data instead of paying at once.
        if (orderAffirmActivity.pay_way == "yue") {
            orderAffirmActivity.showMyDialog(
                message = "确定使用余额支付?",
                value = ToPayAction(orderAffirmActivity, data)
            )
        } else {
            // Any other pay way pays straight away, passing the server's pay_type and order_id
            // with the activity's current pay_way.
            orderAffirmActivity.toPay(
                pay_type = data.pay_type,
                orderId = data.order_id,
                pay_way = orderAffirmActivity.pay_way
            )
        }
    }
}
