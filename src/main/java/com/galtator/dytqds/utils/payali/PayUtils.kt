/*
 * Starts an Alipay payment on a background thread and turns the result string into toasts and
 * listener callbacks on the handler's thread. pay stores the listener in mOnPayListener, which
 * handleMessage reads later. A second pay call before the first result arrives therefore replaces
 * the listener for both payments. The worker thread posts the SDK result as an SDK_PAY_FLAG
 * message. handleMessage parses that message with PayResult and branches on its status code.
 */
package com.galtator.dytqds.utils.payali

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.galtator.dytqds.App
import com.galtator.dytqds.utils.ToastUtil

class PayUtils {

    private var mOnPayListener: OnPayListener? = null
    private val SDK_PAY_FLAG = 1
    private val SDK_AUTH_FLAG = 2

    /**
     * Handler() with no Looper binds to the looper of the thread that constructs PayUtils, so
     * results, callbacks and toasts are handled on that thread.
     */
    private val mHandler: Handler = object : Handler() {
        /**
         * @see android.os.Handler.handleMessage
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // The cast expects that only the pay worker posts SDK_PAY_FLAG messages,
                    // carrying the raw string from PayTask.pay.
                    val payResult = msg.obj as String
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    val resultInfo = payResult
                    // 同步返回需要验证的信息
                    val payResc = PayResult(resultInfo)
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    val result = payResc.getResult()
                    val resultStatus = payResc.getResultStatus()
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        /**
                         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        ToastUtil.show(App.context,"支付成功")
                        mOnPayListener?.onSucceed()
                    } else {
                        /**
                         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        mOnPayListener?.onError()
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.show(App.context,"支付结果确认中")
                        } else if(TextUtils.equals(resultStatus, "4000")){
                            ToastUtil.show(App.context,"支付失败：请安装支付宝")
                        } else if(TextUtils.equals(resultStatus, "6001")){
                            ToastUtil.show(App.context,"支付取消")
                        }else {
                            ToastUtil.show(App.context,"支付失败")
                        }
                    }
                }
            }
        }
    }

    fun pay(context: Activity?, bean: String?, mOnPayListener: OnPayListener?) {
        try {
            this.mOnPayListener = mOnPayListener
            // PayTask.pay blocks until the payment flow ends, so it runs on a new thread rather
            // than the caller's.
            val payRunnable =  Runnable {
                val alipay = PayTask(context)
                val result: String = alipay.pay(bean, true)
                val msg = Message()
                msg.what = SDK_PAY_FLAG
                msg.obj = result
                // Sending through mHandler moves the result back to the handler's thread before
                // any UI or listener work.
                mHandler.sendMessage(msg)
            }
            val payThread = Thread(payRunnable)
            payThread.start()
        } catch (e: Exception) {
        }
    }

    fun payWechat(context: Activity) {
    }

    interface OnPayListener{
        fun onSucceed()
        fun onError()
    }
}
