/*
 * Reads this app's versionName and the screen width and height in pixels, all from the given
 * context.
 */
package com.galtator.dytqds.utils

import android.content.Context
import android.content.pm.PackageManager

object AppUtils {

    /**
     * 版本号，作为蒲公英更新检查的 buildVersion 参数。蒲公英用它与上传包的版本名（versionName）比较，
     * 所以这里返回 versionName。
     */
    fun getVerCode(context: Context): String {
        return try {
            // Returns an empty string when versionName is null or the lookup fails, so callers
            // always get a non-null String.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /** 屏幕高度（px） */
    fun getHeighPixels(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** 屏幕宽度（px） */
    fun getWidthPixels(context: Context): Int = context.resources.displayMetrics.widthPixels
}
