/*
 * Measures and empties the app's internal cache directory, plus the external one when external
 * storage is mounted. Both the size count and the deletion recurse through subdirectories. Sizes
 * are summed in bytes and formatted to two decimals as K, M or G.
 */
package com.galtator.dytqds.utils

import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

/** 缓存大小统计与清理（内部 cache 目录和外部 cache 目录） */
object DataCleanManager {

    /** 缓存总大小，格式如 "0M"、"512.00K"、"3.25M" */
    fun getTotalCacheSize(context: Context): String {
        var size = getFolderSize(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            // externalCacheDir can be null, and getFolderSize counts null as 0.
            size += getFolderSize(context.externalCacheDir)
        }
        return getFormatSize(size.toDouble())
    }

    fun clearAllCache(context: Context) {
        deleteDir(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteDir(context.externalCacheDir)
        }
    }

    /** 删除目录中的内容，保留目录本身 */
    private fun deleteDir(dir: File?) {
        if (dir == null || !dir.exists()) return
        // Empties each subdirectory before deleting it, because File.delete fails on a non-empty
        // directory. Failed deletes are ignored, and those files simply stay.
        dir.listFiles()?.forEach { child ->
            if (child.isDirectory) {
                deleteDir(child)
            }
            child.delete()
        }
    }

    private fun getFolderSize(file: File?): Long {
        if (file == null || !file.exists()) return 0L
        if (!file.isDirectory) return file.length()
        var size = 0L
        // listFiles returns null when a directory cannot be read, and that directory then adds
        // nothing.
        file.listFiles()?.forEach { size += getFolderSize(it) }
        return size
    }

    private fun getFormatSize(size: Double): String {
        val kiloByte = size / 1024
        // Anything under 1024 bytes shows as "0M". For example, 524288 bytes is 512 KB, giving
        // "512.00K", and 3407872 bytes is 3.25 MB, giving "3.25M".
        if (kiloByte < 1) return "0M"
        val megaByte = kiloByte / 1024
        if (megaByte < 1) return BigDecimal(kiloByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "K"
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) return BigDecimal(megaByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "M"
        return BigDecimal(gigaByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "G"
    }
}
