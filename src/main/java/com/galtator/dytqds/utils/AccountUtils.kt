/*
 * Keeps the login flag and the session token as two preference entries. The property, the token
 * getter and setter, and the boolean pair all read and write PreferenceUtils directly. Nothing is
 * held in memory, so each read returns whatever is stored at that moment.
 */
package com.galtator.dytqds.utils

/**
 * 登录状态与 session_key（token），保存在 PreferenceUtils 中。
 * 调用方式：isLogin()/setLogin()、getUserToken()/setUserToken()，以及属性写法 AccountUtils.userToken = ""。
 */
object AccountUtils {

    private const val KEY_IS_LOGIN = "isLogin"
    private const val KEY_USER_TOKEN = "userToken"

    /** 与 getUserToken()/setUserToken() 共用同一存储；JVM 访问器改名以免与这两个函数冲突 */
    @get:JvmName("userTokenProperty")
    @set:JvmName("userTokenProperty")
    var userToken: String
        get() = PreferenceUtils.getString(KEY_USER_TOKEN)
        set(value) = PreferenceUtils.putString(KEY_USER_TOKEN, value)

    fun getUserToken(): String = userToken

    fun setUserToken(token: String?) {
        // Null is stored as an empty string, so readers never get null from this setter.
        userToken = token ?: ""
    }

    /**
     * Returns false until a value has been stored.
     */
    fun isLogin(): Boolean = PreferenceUtils.getBoolean(KEY_IS_LOGIN, false)

    fun setLogin(login: Boolean) {
        PreferenceUtils.putBoolean(KEY_IS_LOGIN, login)
    }
}
