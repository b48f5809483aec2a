package com.galtator.dytqds.ui.activity

import android.app.Activity
import com.galtator.dytqds.http.BaseResponse

/** Order pay (api/pay/toPay) for OkGo.post<String>; the work is done by OrderPayCallback. */
open class ZhifuCallback(activity: OrderDetailsActivity, context: Activity) :
    TwinStringCallback<BaseResponse<Void>>(OrderPayCallback(activity, context))
