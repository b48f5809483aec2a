/*
 * Tracks whether the app has moved between foreground and background and, when it comes back after
 * more than a minute away, restarts at SplashActivity. The activity lifecycle callbacks registered
 * in onCreate and onTrimMemory both write the shared companion fields sAppState, background, flag
 * and the two timestamps. onActivityResumed reads those fields through canShowAd. onCreate also
 * stores the global context and then sets up the OkGo HTTP client, and that order matters because
 * the cookie store is built from context.
 */
package com.galtator.dytqds

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.blankj.utilcode.util.Utils
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.cookie.CookieJarImpl
import com.lzy.okgo.cookie.store.SPCookieStore
import com.lzy.okgo.interceptor.HttpLoggingInterceptor
import com.galtator.dytqds.ui.activity.SplashActivity
import com.galtator.dytqds.utils.PreferenceUtils
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import kotlin.properties.Delegates
import okhttp3.OkHttpClient

class App : MultiDexApplication() {
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Installs the secondary dex files so that classes outside the main dex can load.
        MultiDex.install(this)

    }

    companion object {
        /**
         * Assigned once in onCreate; reading it before then throws IllegalStateException from the
         * notNull delegate.
         */
        var context: Context by Delegates.notNull()
            private set
        private const val TAG = "Crown_App"
        var STATE_NORMAL = 0
        var STATE_BACK_TO_FRONT = 1
        var STATE_FRONT_TO_BACK = 2
        /**
         * 标识着应用所处前后台状态
         */
        private var sAppState = STATE_NORMAL
        // 回到前台的时间
        private var backToFrontTime = 0L
        // 切到后台的时间
        private var frontToBackTime = 0L
        // 是否处于后台
        private var background = false
        /**
         * Set when an activity stops while another app's task is on top. Together with background,
         * it marks the next resume as a return to the foreground.
         */
        private var flag = false
    }


    override fun onCreate() {
        super.onCreate()
        // 全局的Context
        context = applicationContext
        // 认证状态
        PreferenceUtils.getAuthenticationStatus()
        Utils.init(this)
        // 初始化网络框架
        initOkGo()
        initPagerSdk()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {
                // A resume with neither marker set is ordinary in-app navigation. Otherwise both
                // markers are cleared first, so only the first resume after coming back is treated
                // as a return.
                if (!background && !flag) {
                    sAppState = STATE_NORMAL
                } else {
                    background = false
                    flag = false
                    sAppState = STATE_BACK_TO_FRONT
                    backToFrontTime = System.currentTimeMillis()
                    Log.e(TAG,"Resum: STATE_FRONT_TO_BACK")
                    // Example: going to the background at 0 ms and resuming at 90,000 ms gives a
                    // gap of 90,000, which is above 60,000. The splash then opens in a new task
                    // and the current activity finishes. A 30,000 ms gap leaves the user where
                    // they were.
                    if (canShowAd()) {
                        val intent2 = Intent(activity, SplashActivity::class.java)
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent2)
                        activity.finish()
                    }
                }
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                // The app counts as in front only when the top task's top activity and base
                // activity both belong to this package.
                if (!isCurAppTop(activity)) {
                    sAppState = STATE_FRONT_TO_BACK
                    frontToBackTime = System.currentTimeMillis()
                    flag = true
                    Log.e(TAG, "onStop: STATE_FRONT_TO_BACK")
                } else {
                    sAppState = STATE_NORMAL
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })

    }


    fun canShowAd(): Boolean {
        // Both timestamps are wall-clock milliseconds, so the gap must be longer than one minute.
        // Each later stop or trim while the app is away rewrites frontToBackTime, which shortens
        // the measured gap.
        return sAppState == STATE_BACK_TO_FRONT && backToFrontTime - frontToBackTime > 60 * 1000
    }


    fun isCurAppTop(context: Context?): Boolean {
        if (context == null) return false
        val packageName = context.packageName
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only the first running task is checked; a null or empty list means the app is not on
        // top.
        val taskInfos = activityManager.getRunningTasks(1)
        if (taskInfos != null && taskInfos.isNotEmpty()) {
            val top = taskInfos[0]
            val topPackageName: String = top.topActivity!!.packageName
            val basePackageName: String = top.baseActivity!!.packageName
            if (topPackageName == packageName && basePackageName == packageName)
                return true
        }
        return false
    }


    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // UI_HIDDEN and BACKGROUND force background on, and COMPLETE sets it from the task check.
        // Any other level keeps the previous value, so a background state set earlier stays in
        // effect.
        when (level) {
        // 界面已不可见或进程已进入后台
            TRIM_MEMORY_UI_HIDDEN, TRIM_MEMORY_BACKGROUND -> {
                background = true
            }
        // 表明内存运行特别低，并且该进程是第一个将被清除。
            TRIM_MEMORY_COMPLETE -> {
                background = !isCurAppTop(this)
            }
        }
        if (background) {
            frontToBackTime = System.currentTimeMillis()
            sAppState = STATE_FRONT_TO_BACK
            Log.e(TAG,"onTrimMemory: TRIM_MEMORY_UI_HIDDEN || TRIM_MEMORY_BACKGROUND")
        } else {
            sAppState = STATE_NORMAL
        }
    }

    private fun initOkGo() {
        //必须调用初始化 
        val builder = OkHttpClient.Builder()
        val loggingInterceptor = HttpLoggingInterceptor("OKGO")      // 打印请求接口
            .apply {
                printLevel = HttpLoggingInterceptor.Level.BODY
                colorLevel = Level.OFF
            }

        builder.apply {
            addInterceptor(loggingInterceptor)
            // All three timeouts are 60,000 ms, which is one minute.
            readTimeout(1 * 60000, TimeUnit.MILLISECONDS)        //全局的读取超时时间
            writeTimeout(1 * 60000, TimeUnit.MILLISECONDS)       //全局的写入超时时间
            connectTimeout(1 * 60000, TimeUnit.MILLISECONDS)     //全局的连接超时时间
            //使用SharedPreferences保持cookie
            cookieJar(CookieJarImpl(SPCookieStore(context)))
        }


        // Every OkGo request goes through this client, with caching turned off and up to three
        // retries.
        OkGo.getInstance().init(this)
            .setOkHttpClient(builder.build()) //全局统一客户端
            .setCacheMode(CacheMode.NO_CACHE) // 禁用缓存的
            .setCacheTime(-1) //缓存时间
            .setRetryCount(3) //重试次数

    }

    private fun initPagerSdk() {

    }

}
