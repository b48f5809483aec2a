package com.galtator.dytqds.utils

import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody

/*
 * 把参数 Map 转成 JSON 请求体，用于 OkGo 的 upRequestBody(..)；同 JsonCallback 的表单参数一样带上登录的 session_key。
 * 普通写法 httpUtils(map) 和扩展写法 map.httpUtils() 在 JVM 上签名相同，所以扩展写法用 @JvmName 改名。
 */

private val JSON_TYPE: MediaType? = MediaType.parse("application/json; charset=utf-8")
private val gson = Gson()

fun httpUtils(map: Map<String, *>): RequestBody =
    RequestBody.create(JSON_TYPE, gson.toJson(map + ("session_key" to AccountUtils.getUserToken())))

@JvmName("httpUtilsExt")
fun Map<String, *>.httpUtils(): RequestBody = httpUtils(this)
