package com.galtator.dytqds.ui.activity

import android.app.Activity
import com.galtator.dytqds.http.BaseResponse

/** Order cancel or refund (api/order/cancelOrder|refundOrder) for OkGo.post<String>; the work is done by OrderCancelCallback. */
open class CancelCallback(activity: OrderDetailsActivity, context: Activity) :
    TwinStringCallback<BaseResponse<Void>>(OrderCancelCallback(activity, context))
