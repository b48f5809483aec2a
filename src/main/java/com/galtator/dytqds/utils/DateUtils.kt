/*
 * Formats a Date as yyyy-MM-dd with a new SimpleDateFormat per call, so no formatter is shared
 * between threads.
 */
package com.galtator.dytqds.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    /** yyyy-MM-dd */
    fun getTime3(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
}
