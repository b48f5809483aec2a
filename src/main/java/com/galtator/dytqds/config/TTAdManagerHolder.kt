/*
 * Wraps TTAdSdk setup for the app. init builds the config and registers it with the SDK once.
 * start launches the SDK and logs whether it became ready, and get returns the SDK's ad manager.
 */
package com.galtator.dytqds.config

import android.content.Context
import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.galtator.dytqds.R

/**
 * 穿山甲 SDK 的初始化与获取
 */
object TTAdManagerHolder {
    private const val TAG = "TTAdManagerHolder"
    /**
     * Set after the first init, so later calls return without touching the SDK again.
     */
    private var sInit = false

    fun get(): TTAdManager = TTAdSdk.getAdManager()

    fun init(context: Context) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context))
            sInit = true
        }
    }

    /**
     * The outcome arrives later in the callback, which only logs: the readiness flag on success,
     * or the code and message on failure.
     */
    fun start(context: Context) {
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                Log.i(TAG, "success: " + TTAdSdk.isSdkReady())
            }

            override fun fail(code: Int, msg: String) {
                Log.i(TAG, "fail:  code = $code msg = $msg")
            }
        })
    }

    /**
     * Uses TextureView rendering, allows download notifications and runs in a single process; the
     * app name comes from the string resources.
     */
    private fun buildConfig(context: Context): TTAdConfig {
        return TTAdConfig.Builder()
            .appId("YOUR_PANGLE_APP_ID")
            .appName(context.getString(R.string.app_name))
            .useTextureView(true)
            .allowShowNotify(true)
            .supportMultiProcess(false)
            .build()
    }
}
