/*
 * Two checks answered by the system: whether a permission is not yet granted, and whether a
 * package is installed.
 */
package com.galtator.dytqds.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** 是否缺少权限 permission（未授权时返回 true） */
fun lacksPermission(context: Context, permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED

/** 是否安装了包名为 packageName 的应用 */
fun checkAppInstalled(context: Context, packageName: String): Boolean {
    // An empty name returns false without asking the package manager.
    if (packageName.isEmpty()) return false
    return try {
        // The lookup only tests for NameNotFoundException; flags 0 requests no extra package
        // details.
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
