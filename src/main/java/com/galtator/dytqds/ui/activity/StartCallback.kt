package com.galtator.dytqds.ui.activity

import android.app.Activity
import com.galtator.dytqds.bean.OrderDetailsBean
import com.galtator.dytqds.http.BaseResponse

/** Order detail (api/order/detail) for OkGo.post<String>; the work is done by OrderDetailsLoadCallback. */
open class StartCallback(activity: OrderDetailsActivity, context: Activity) :
    TwinStringCallback<BaseResponse<OrderDetailsBean>>(OrderDetailsLoadCallback(activity, context))
