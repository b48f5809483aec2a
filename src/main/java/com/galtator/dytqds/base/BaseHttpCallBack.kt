/*
 * Unwraps the server's JSON envelope for OkGo string requests and hands subclasses either a
 * payload or an error message. onStart adds the stored session_key to each request's params before
 * the request is sent. Only code 1 reaches onSuccess2; parse failures, other codes and transport
 * errors all end in onError2.
 */
package com.galtator.dytqds.base

import android.content.Context
import com.alibaba.fastjson.JSON
import com.galtator.dytqds.utils.AccountUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request

/** String callback over the server envelope {code,msg,data}: code 1 = success. */
abstract class BaseHttpCallBack(val context: Context) : StringCallback() {
    abstract fun onSuccess2(data: String, code: Int)
    abstract fun onError2(error: String)

    override fun onStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
        request?.params?.put("session_key", AccountUtils.getUserToken())
        super.onStart(request)
    }

    override fun onSuccess(response: Response<String>) {
        val obj = try { JSON.parseObject(response.body()) } catch (e: Exception) { null }
        if (obj == null) { onError2("数据解析失败"); return }
        val code = obj.getIntValue("code")
        val msg = obj.getString("msg") ?: ""
        if (code == 1) {
            val data = obj.get("data")
            // Null or string data passes msg instead, so {"code":1,"msg":"ok","data":"x"} yields
            // "ok"; an object or array is re-serialized to JSON text.
            onSuccess2(if (data == null || data is String) msg else JSON.toJSONString(data), code)
        } else {
            onError2(msg)
        }
    }

    override fun onError(response: Response<String>) {
        onError2(response.exception?.message ?: "网络请求失败")
    }
}
