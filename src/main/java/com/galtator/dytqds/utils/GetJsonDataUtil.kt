/*
 * Reads a whole asset as UTF-8 text; use closes the reader whether or not the read succeeds.
 */
package com.galtator.dytqds.utils

import android.content.Context
import java.io.IOException

/** 读取 assets 下的文本文件（如 areas.txt）；读取失败时返回 "" */
class GetJsonDataUtil {

    fun getJson(context: Context, fileName: String): String {
        return try {
            context.assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }
}
