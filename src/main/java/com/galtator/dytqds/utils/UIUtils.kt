/*
 * Reads screen size and converts pixels to dp from DisplayMetrics, using the system resources when
 * the context is null.
 */
package com.galtator.dytqds.utils

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

object UIUtils {

    private fun metrics(context: Context?): DisplayMetrics =
        (context?.resources ?: Resources.getSystem()).displayMetrics

    /** 屏幕宽度（dp） */
    fun getScreenWidthDp(context: Context?): Float {
        val dm = metrics(context)
        // A density of 0 or less is treated as 1 so the division cannot yield infinity. For
        // example, 1080 px at density 3.0 gives 360.0 dp.
        return dm.widthPixels / (if (dm.density <= 0f) 1f else dm.density)
    }

    /** 屏幕宽度（px） */
    fun getScreenWidthInPx(context: Context): Int = metrics(context).widthPixels

    /** 屏幕高度（px） */
    fun getScreenHeight(context: Context): Int = metrics(context).heightPixels

    /**
     * No rounding is applied. For example, 45 px at density 3.0 returns 15.0.
     */
    fun px2dip(context: Context, pxValue: Float): Float {
        val density = metrics(context).density
        return pxValue / (if (density <= 0f) 1f else density)
    }
}
