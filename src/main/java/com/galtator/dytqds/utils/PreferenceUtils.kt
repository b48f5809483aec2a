package com.galtator.dytqds.utils

import android.content.Context
import android.content.SharedPreferences
import com.galtator.dytqds.App

/**
 * SharedPreferences 工具（文件 "dytqds_prefs"）。
 * 使用的 key：isFirst、switch、latitude、longitude、phone、password、look_time，
 * 以及 AccountUtils 的 isLogin、userToken。
 */
object PreferenceUtils {

    private const val PREFS_NAME = "dytqds_prefs"

    private val sp: SharedPreferences
        get() = App.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * 认证状态：App 启动时调用。预先加载偏好文件，并校正登录状态
     * （标记为已登录却没有 token 时视为未登录）。返回当前是否已认证（已登录且有 token）。
     */
    fun getAuthenticationStatus(): Boolean {
        val authenticated = AccountUtils.isLogin() && AccountUtils.getUserToken().isNotEmpty()
        if (!authenticated && AccountUtils.isLogin()) {
            AccountUtils.setLogin(false)
        }
        return authenticated
    }

    fun getString(key: String, defValue: String = ""): String = sp.getString(key, defValue) ?: defValue

    fun putString(key: String, value: String?) {
        sp.edit().putString(key, value ?: "").apply()
    }

    fun getBoolean(key: String, defValue: Boolean = false): Boolean = sp.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        sp.edit().putLong(key, value).apply()
    }
}
