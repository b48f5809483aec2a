/*
 * Groups small helpers for phone numbers, dialing, package and version lookup, screen width and
 * dp-to-px conversion.
 */
package com.galtator.dytqds.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri

object Utils {

    /**
     * Requires exactly 11 digits: a 1, then a 3 to 9, then nine more digits. The input is trimmed
     * first, so "13800138000" matches and "12800138000" does not.
     */
    private val MOBILE_REGEX = Regex("^1[3-9]\\d{9}$")

    /** 是否为中国大陆手机号（11 位，1 开头） */
    fun isMobile(phone: String?): Boolean = phone != null && MOBILE_REGEX.matches(phone.trim())

    /** 打开拨号界面（不需要 CALL_PHONE 权限） */
    fun call(context: Context, phone: String) {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** 是否安装了包名为 packageName 的应用 */
    fun isAvilible(context: Context, packageName: String): Boolean = checkAppInstalled(context, packageName)

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** 版本名 versionName */
    fun getVersion(context: Context): String {
        return try {
            // A missing package or a null versionName both give "".
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    fun dp2px(context: Context?, dp: Float): Float {
        val density = (context?.resources ?: Resources.getSystem()).displayMetrics.density
        // The added 0.5f rounds the value once the caller truncates it to Int. For example, 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28.0.
        return dp * density + 0.5f
    }
}
