/*
 * Wraps the WeChat OpenSDK for app payment as a singleton. init creates the instance and registers
 * the app id, and must run before getInstance. doPay checks the order JSON, stores one callback
 * and sends a PayReq. onResp then hands the result code to that callback exactly once.
 */
package com.galtator.dytqds.utils

import android.content.Context
import com.galtator.dytqds.http.UriConstant
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

/** WeChat app pay: doPay(pay_info JSON); the answer comes back through wxapi.WXPayEntryActivity → onResp. */
class WXPay private constructor(context: Context) {
    /**
     * Registering the app id happens once, when the single instance is created.
     */
    val wxApi: IWXAPI = WXAPIFactory.createWXAPI(context, null).also { it.registerApp(UriConstant.WX_ID) }
    /**
     * Only one pending callback is held. A second doPay before the response replaces the first
     * callback.
     */
    private var callback: WXPayResultCallBack? = null

    interface WXPayResultCallBack {
        fun onSuccess()
        fun onError(error_code: Int)
        fun onCancel()
    }

    fun doPay(payParam: String, callback: WXPayResultCallBack) {
        // Text that is not JSON fails right away with ERROR_PAY_PARAM, before the SDK is used.
        val param = try {
            JSONObject(payParam)
        } catch (e: Exception) {
            callback.onError(ERROR_PAY_PARAM)
            return
        }
        val req = PayReq().apply {
            // optString turns missing keys into empty strings, which checkArgs below then judges.
            appId = param.optString("appid")
            partnerId = param.optString("partnerid")
            prepayId = param.optString("prepayid")
            packageValue = param.optString("package")
            nonceStr = param.optString("noncestr")
            timeStamp = param.optString("timestamp")
            sign = param.optString("sign")
        }
        if (!req.checkArgs()) {
            callback.onError(ERROR_PAY_PARAM)
            return
        }
        if (!wxApi.isWXAppInstalled) {
            callback.onError(NO_OR_LOW_WX)
            return
        }
        // The callback is stored before sendReq so that a response arriving afterwards can find
        // it.
        this.callback = callback
        if (!wxApi.sendReq(req)) {
            // If sending fails, the callback is cleared so that a later onResp cannot report to it
            // a second time.
            this.callback = null
            callback.onError(ERROR_PAY)
        }
    }

    /** Called by WXPayEntryActivity with the PayResp errCode. */
    fun onResp(errCode: Int) {
        // A response with no pending callback is ignored. Clearing before dispatch lets each
        // callback fire at most once.
        val cb = callback ?: return
        callback = null
        when (errCode) {
            // In WeChat's response codes, 0 means success and -2 means the user cancelled. Every
            // other code is reported as ERROR_PAY.
            0 -> cb.onSuccess()
            -2 -> cb.onCancel()
            else -> cb.onError(ERROR_PAY)
        }
    }

    companion object {
        /**
         * The three codes passed to onError: WeChat not installed, bad pay parameters, and a
         * failed send or failed payment.
         */
        const val NO_OR_LOW_WX = 1
        const val ERROR_PAY_PARAM = 2
        const val ERROR_PAY = 3

        private var instance: WXPay? = null

        @JvmStatic
        fun init(context: Context) {
            // The application context keeps the singleton from holding an Activity. Later calls do
            // nothing.
            if (instance == null) instance = WXPay(context.applicationContext)
        }

        @JvmStatic
        fun getInstance(): WXPay = instance!!
    }
}
