/*
 * Wraps a single private SharedPreferences file reached through App.context. Getters fall back to
 * a default value, and each put commits asynchronously with apply().
 */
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

    /**
     * The file is looked up again on each access. The platform caches the instance per file name,
     * so repeated access is cheap.
     */
    private val sp: SharedPreferences
        get() = App.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** 认证状态：已登录且有 token */
    fun getAuthenticationStatus(): Boolean = AccountUtils.isLogin() && AccountUtils.getUserToken().isNotEmpty()

    /**
     * defValue is also returned when the stored value is null.
     */
    fun getString(key: String, defValue: String = ""): String = sp.getString(key, defValue) ?: defValue

    fun putString(key: String, value: String?) {
        // A null is stored as "", so later getString calls return "" rather than defValue. For
        // example, putString("phone", null) followed by getString("phone", "x") gives "".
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
