/*
 * Base OkGo callback whose convertResponse returns the raw body text cast to T, so T must be
 * String for onSuccess to receive a value of the declared type.
 */
package com.galtator.dytqds.utils

import android.app.Activity
import com.lzy.okgo.callback.AbsCallback
import com.lzy.okgo.model.Response

/**
 * 以字符串返回响应体的回调
 */
abstract class DYCallback<T>(val activity: Activity) : AbsCallback<T>() {

    @Suppress("UNCHECKED_CAST")
    override fun convertResponse(response: okhttp3.Response): T {
        // string() reads and consumes the whole body, so it can be read only once.
        return response.body()!!.string() as T
    }

    abstract override fun onSuccess(response: Response<T>)
}
