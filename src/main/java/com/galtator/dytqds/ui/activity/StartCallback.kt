package com.galtator.dytqds.ui.activity

import android.app.Activity
import com.galtator.dytqds.bean.OrderDetailsBean
import com.galtator.dytqds.http.BaseResponse

/** Order detail (api/order/detail) for OkGo.post<String>; the work is done by OrderDetailsActivityStartClosure. */
open class StartCallback(activity: OrderDetailsActivity, context: Activity) :
    TwinStringCallback<BaseResponse<OrderDetailsBean>>(OrderDetailsActivityStartClosure(activity, context))
