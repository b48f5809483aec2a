package com.galtator.dytqds.ui.activity

import android.app.Activity
import com.galtator.dytqds.http.BaseResponse

/** Order pay (api/pay/toPay) for OkGo.post<String>; the work is done by OrderDetailsActivityZhifuClosure. */
open class ZhifuCallback(activity: OrderDetailsActivity, context: Activity) :
    TwinStringCallback<BaseResponse<Void>>(OrderDetailsActivityZhifuClosure(activity, context))
