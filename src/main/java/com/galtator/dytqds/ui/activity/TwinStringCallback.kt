/*
 * Adapts a typed JsonCallback to an OkGo String callback. Each lifecycle call is forwarded to the
 * twin, and the twin itself parses the body in convertResponse. The parsed value waits in a field
 * between convertResponse and onSuccess, so one instance should serve one request at a time.
 */
package com.galtator.dytqds.ui.activity

import com.galtator.dytqds.http.JsonCallback
import com.lzy.okgo.callback.AbsCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request

/** A Callback<String> that runs its JsonCallback twin (session_key, loading dialog, code check, parsing, handlers). */
@Suppress("UNCHECKED_CAST")
open class TwinStringCallback<T>(private val twin: JsonCallback<T>) : AbsCallback<String>() {
    private var parsed: T? = null

    override fun onStart(request: Request<String, out Request<*, *>>?) {
        twin.onStart(request as Request<T, out Request<Any, Request<*, *>>>?)
    }

    override fun convertResponse(response: okhttp3.Response?): String {
        parsed = twin.convertResponse(response)
        // The String result is never read; the empty string only satisfies the type, and the real
        // value lives in parsed.
        return ""
    }

    override fun onSuccess(response: Response<String>) {
        // Rebuilds a typed success Response from the stored value and the same raw response.
        twin.onSuccess(Response.success<T>(parsed, response.rawResponse))
    }

    override fun onError(response: Response<String>) {
        twin.onError(Response.error<T>(response.exception, response.rawResponse))
    }

    override fun onFinish() {
        twin.onFinish()
    }
}
