/*
 * Wraps OkGo requests with session handling, an optional loading dialog, JSON conversion and error
 * toasts. onStart adds the stored session token to the request and shows the dialog when allowed.
 * convertResponse reads the concrete generic argument of the subclass and parses the body with
 * Gson. For BaseResponse types it checks the server "code": 0 succeeds, -100 or 40001 logs the
 * user out and opens LoginActivity, and any other code throws an IllegalStateException carrying
 * the server "msg". onSuccess and onError close the dialog before handing the parsed body to the
 * subclass or toasting a message chosen by exception type.
 */
package com.galtator.dytqds.http

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.bratenex.tanka.http.SimpleResponse
import com.lzy.okgo.callback.AbsCallback
import com.lzy.okgo.exception.HttpException
import com.lzy.okgo.exception.StorageException
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import com.galtator.dytqds.App
import com.galtator.dytqds.R
import com.galtator.dytqds.ui.activity.LoginActivity
import com.galtator.dytqds.utils.AccountUtils

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException

/**
 * Subclasses must give a concrete parameterized type for T, since convertResponse reads it by
 * reflection. The dialog shows only when canShow is true, which it is not by default, and message
 * is the text placed in it.
 */
abstract class JsonCallback2<T>(private val context: Context, private val canShow: Boolean = false, message: String = "加载中...") : AbsCallback<T>() {

    /**
     * Built once for each callback instance, even when canShow is false, so every request has its
     * own dialog.
     */
    private val dialog = Dialog(context, R.style.progress_dialog)

    init {
        dialog.setContentView(R.layout.dialog_commom)
        // The transparent window background leaves only the dialog_commom layout visible.
        val window = dialog.window
        window!!
                .setBackgroundDrawableResource(android.R.color.transparent)
        val tvMsg = dialog.findViewById<View>(R.id.id_tv_loadingmsg) as TextView
        tvMsg.setText(message)
    }

    /**
     * Adds the session parameter before super.onStart so it is on the request before anything
     * runs. Dialog errors are only printed, so a failed show does not stop the request.
     */
    override fun onStart(request: Request<T, out Request<Any, Request<*, *>>>?) {
        HttpHeaders()
        val params = HttpParams()
        // Every request made through this callback carries the token stored in AccountUtils as
        // session_key.
        params.put("session_key", AccountUtils.getUserToken())
        // With a null request nothing is added.
        request?.params?.put(params)
        super.onStart(request)
        try {
            // The isShowing check keeps a repeated onStart from showing the same dialog twice.
            if (!dialog.isShowing && canShow) {
                dialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onSuccess(response: Response<T>?) {
        try {
            if (dialog.isShowing && canShow) {
                dialog.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Passes the parsed body to the abstract overload. When the response is null, the subclass
        // receives null.
        onSuccess(response?.body() as T)
    }

    override fun onError(response: Response<T>?) {
        super.onError(response)
        try {
            if (dialog.isShowing && canShow) {
                dialog.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val exception = response?.exception
        exception?.printStackTrace()
        try {
            // ConnectException is a subclass of SocketException, so its branch must come before
            // the SocketException branch. Otherwise a refused connection would show the timeout
            // message. An exception matching no branch gets no toast.
            when (exception) {
                is UnknownHostException -> {
                    val toast = Toast.makeText(context, "网络连接失败,请连接网络", Toast.LENGTH_SHORT)
                    toast.show()
                }
                is ConnectException -> {
                    val toast = Toast.makeText(context, "网络连接失败,请连接网络", Toast.LENGTH_SHORT)
                    toast.show()
                }
                is SocketException -> {
                    val toast = Toast.makeText(context, "网络请求超时", Toast.LENGTH_SHORT)
                    toast.show()
                }
                is HttpException -> {
                    val toast = Toast.makeText(context, "服务器异常", Toast.LENGTH_SHORT)
                    toast.show()
                }
                is StorageException -> {
                    val toast = Toast.makeText(context, "sd卡不存在或者没有权限", Toast.LENGTH_SHORT)
                    toast.show()
                }
                is IllegalStateException -> {
                    // Carries the server "msg" or the failure text that convertResponse put into
                    // this exception type.
                    val toast = Toast.makeText(context, exception.localizedMessage, Toast.LENGTH_SHORT)
                    toast.show()
                }
            }

        } catch (e: Exception) {
        }
    }

    @Throws(IOException::class)
    override fun convertResponse(response: okhttp3.Response?): T? {
        // For example, object : JsonCallback2<BaseResponse<UserBean>> gives t =
        // BaseResponse<UserBean>, rawType = BaseResponse and typeArgument = UserBean. A plain
        // non-generic T such as String fails the check below.
        val type = javaClass.genericSuperclass
        val t = (type as ParameterizedType?)!!.actualTypeArguments[0]
        if (t !is ParameterizedType) throw IllegalStateException("没有填写泛型参数")
        val rawType = t.rawType
        val typeArgument = t.actualTypeArguments[0]
        val body = response?.body()
        if (body == null) throw IllegalStateException("响应失败")
        // The body can be read only once, so it is copied to a string before the response is
        // closed.
        val data = body.string()
        response?.close()
        val gson = Gson()
        // Parameterized types other than BaseResponse, such as List<Foo>, are parsed directly with
        // no code check.
        if (rawType != BaseResponse::class.java) {
            return gson.fromJson<T>(data, t)
        } else {
            // For BaseResponse<Void> there is no data to parse. SimpleResponse is read instead and
            // converted when code is 0.
            if (typeArgument == Void::class.java) {
                try {
                    val simpleResponse = Convert.fromJson<SimpleResponse>(data, SimpleResponse::class.java)
                    val code = JSON.parseObject(data).getInteger("code")
                    if (code != null && code == 0) {
                        return simpleResponse.toBaseResponse() as T
                    } else {
                        throw IllegalStateException(simpleResponse.msg)
                    }
                } catch (e: Exception) {
                    // Every failure in this branch, including the non-zero code thrown just above,
                    // comes out as an IllegalStateException with the same message.
                    throw IllegalStateException(e.message)
                }

            } else {
                // fastjson reads code and msg, while Gson builds the typed result. A missing code
                // counts as a failure and goes to the final else.
                val code = JSON.parseObject(data).getInteger("code")
                val msg = JSON.parseObject(data).getString("msg")
                if (code != null && code == 0) {
                    return Gson().fromJson(data, t)
                } else if (code != null && (code == -100 || code == 40001)) {
                    try {
                        if (dialog.isShowing && canShow) {
                            dialog.dismiss()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    AccountUtils.setLogin(false)
                    val localIntent = Intent(App.context, LoginActivity::class.java)
                    localIntent.flags = 268468224
                    App.context.startActivity(localIntent)
                    throw IllegalStateException(JSON.parseObject(data).getString("msg"))
                } else {
                    throw IllegalStateException(JSON.parseObject(data).getString("msg"))
                }

            }
        }
    }


    /**
     * Receives the parsed body after the dialog has been dismissed. It may be null.
     */
    abstract fun onSuccess(success: T?)


}
