/*
 * Adds the stored session_key to each request, can show a loading dialog while the request runs,
 * and parses the response body into T with Gson. convertResponse reads the concrete type argument
 * from the subclass's generic superclass. When that type is BaseResponse, the JSON's code field
 * decides the outcome: code 1 returns the parsed object, -100 and 40001 send the user to
 * LoginActivity, and any other code throws IllegalStateException with the server's msg. Exceptions
 * thrown there reach onError, which closes the dialog and shows a toast chosen by the exception's
 * type. A success closes the dialog and passes the body to the abstract onSuccess(T?).
 */
package com.galtator.dytqds.http

import android.app.Dialog
import android.content.Context
import android.content.Intent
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
import java.lang.reflect.ParameterizedType
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import okhttp3.ResponseBody

/**
 * Subclasses must fix T to a parameterized type, such as an anonymous object :
 * JsonCallback<BaseResponse<Foo>>(ctx), because convertResponse reads T from the subclass's
 * generic superclass.
 */
abstract class JsonCallback<T> : AbsCallback<T> {
    private val context: Context
    private val canShow: Boolean
    private val dialog: Dialog
    /**
     * The dialog is built and given message even when canShow is false; canShow only gates show
     * and dismiss later.
     */
    constructor(context: Context, canShow: Boolean = false, message: String = "加载中...") {
        this.context = context
        dialog = Dialog(context, R.style.progress_dialog)
        this.canShow = canShow
        dialog.setContentView(R.layout.dialog_commom)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        (dialog.findViewById(R.id.id_tv_loadingmsg) as TextView).setText(message)
    }

    abstract fun onSuccess(success: T?)

    override fun onStart(request: Request<T, out Request<Any, Request<*, *>>>?) {
        val headers = HttpHeaders()
        val params  = HttpParams()
        // The session_key is merged into the request's params before super.onStart, so every
        // request using this callback sends it.
        params.put("session_key", AccountUtils.getUserToken())
        request?.params?.put(params)
        super.onStart(request)
        try {
            // Failures from show are caught and only printed, so the request still goes ahead.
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
        // T is erased, so this cast is not checked at runtime; a null response passes null on.
        onSuccess(response?.body() as T)
    }

    override fun onError(response: Response<T>?) {
        super.onError(response)
        try{
            if (dialog.isShowing && canShow) {
                dialog.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Exceptions thrown in convertResponse arrive here as response.exception; types not
        // matched below show no toast.
        var error = response?.exception

        error?.printStackTrace()
        try {
            if (error is UnknownHostException) {
                var toast = Toast.makeText(context,"网络连接失败,请连接网络",Toast.LENGTH_SHORT)
                toast.show()
            } else if (error is ConnectException) {
                var toast = Toast.makeText(context,"网络连接失败,请连接网络",Toast.LENGTH_SHORT)
                toast.show()
            } else if (error is SocketException) {
                var toast = Toast.makeText(context,"网络请求超时",Toast.LENGTH_SHORT)
                toast.show()
            } else if (error is HttpException) {
                var toast = Toast.makeText(context,"服务器异常",Toast.LENGTH_SHORT)
                toast.show()
            } else if (error is StorageException) {
                var toast = Toast.makeText(context,"sd卡不存在或者没有权限",Toast.LENGTH_SHORT)
                toast.show()
            } else if (error is IllegalStateException) {
                // This carries the message thrown by convertResponse, such as the server's msg for
                // a code other than 1.
                val localizedMessage: String = error.localizedMessage
                var toast = Toast.makeText(context,localizedMessage,Toast.LENGTH_SHORT)
                toast.show()
            }
        } catch (e: Exception) {}
    }

    override fun convertResponse(response: okhttp3.Response?): T {
        //以下代码是通过泛型解析实际参数,泛型必须传
        var type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        if (type !is ParameterizedType) throw IllegalStateException("没有填写泛型参数")
        var rawType = type.rawType // 泛型的实际类型
        var typeArgument = type.actualTypeArguments[0] // 泛型时的类型
        var body: ResponseBody? = response?.body()
        if (body == null) throw IllegalStateException("响应失败")
        // string() reads the whole body at once; the response is closed afterwards because the
        // body is no longer needed.
        var json = body.string()
        response?.close()
        var gson = Gson()

        // Any type other than BaseResponse is parsed straight from the JSON, with no code check.
        if (rawType != BaseResponse::class.java) {
            return gson.fromJson(json, type)
        } else {
            // BaseResponse<Void> is parsed as SimpleResponse and converted with toBaseResponse.
            if (typeArgument == Void::class.java) {
                try {
                    var response = Convert.fromJson<SimpleResponse>(json, SimpleResponse::class.java)
                    // code is read separately with fastjson; if code is missing it is null, which
                    // falls to the last else and throws response.msg.
                    val code: Int? = JSON.parseObject(json).getInteger("code")
                    if (code != null && code == 1) {
                        return response.toBaseResponse() as T
                    } else if (code != null && code == -100 || code != null && code == 40001){
                        try {
                            if (dialog.isShowing && canShow) {
                                dialog.dismiss()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        AccountUtils.setLogin(false)
                        var intent = Intent(App.context, LoginActivity::class.java)
                        // NEW_TASK together with CLEAR_TASK starts the login screen as a fresh
                        // task and clears the existing one.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        App.context.startActivity(intent)
                        // Throwing after the redirect still sends the request to onError, which
                        // shows msg as a toast.
                        throw IllegalStateException(JSON.parseObject(json).getString("msg"))
                    } else {
                        throw IllegalStateException(response.msg)
                    }
                } catch (e: Exception) {
                    // Every exception in this branch, including the ones thrown above and parse
                    // errors, is wrapped again and keeps only its message.
                    throw IllegalStateException(e.message)
                }
            } else {
                // For any other type argument, code 1 makes Gson parse the whole JSON into the
                // full BaseResponse type.
                val code: Int? = JSON.parseObject(json).getInteger("code")
                val msg: String? = JSON.parseObject(json).getString("msg")
                if (code != null && code == 1) {
                    return gson.fromJson(json, type)
                } else if (code != null && code == -100 || code != null && code == 40001){
                    try {
                        if (dialog.isShowing && canShow) {
                            dialog.dismiss()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    AccountUtils.setLogin(false)
                    var intent = Intent(App.context, LoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    App.context.startActivity(intent)
                    throw IllegalStateException(JSON.parseObject(json).getString("msg"))
                } else {
                    // Any other code, or a missing code, throws the server's msg so that onError
                    // shows it.
                    throw IllegalStateException(JSON.parseObject(json).getString("msg"))
                }
            }
        }

    }

}
