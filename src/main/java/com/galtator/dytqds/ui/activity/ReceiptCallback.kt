package com.galtator.dytqds.ui.activity

import android.app.Activity
import com.galtator.dytqds.http.BaseResponse

/** Order confirm receipt (api/order/receipt) for OkGo.post<String>; the work is done by OrderReceiptCallback. */
open class ReceiptCallback(activity: OrderDetailsActivity, context: Activity) :
    TwinStringCallback<BaseResponse<Void>>(OrderReceiptCallback(activity, context))
