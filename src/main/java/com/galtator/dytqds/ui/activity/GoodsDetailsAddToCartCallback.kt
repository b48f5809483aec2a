/*
 * Handles the add-to-cart response on the goods details screen by showing a success toast and
 * posting a MessageEvent on the default EventBus.
 */
package com.galtator.dytqds.ui.activity

import android.app.Activity
import android.widget.Toast

import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.eventBus.MessageEvent

import org.greenrobot.eventbus.EventBus

class GoodsDetailsAddToCartCallback(private val activity: GoodsDetailsActivity, context: Activity) : JsonCallback<BaseResponse<Void>>(context, true) {
    override fun onSuccess(success: BaseResponse<Void>?) {
        // A null response or a null msg shows no toast and posts no event.
        if (success?.msg != null) {
            Toast.makeText(activity, "加入购物车成功", Toast.LENGTH_SHORT).show()
            EventBus.getDefault().post(MessageEvent().apply {
                mesage = "购物车刷新"
            })
        }
    }
}
