/*
 * Renders the current Activity's window into a bitmap and saves it as a PNG in Pictures/dytqds. On
 * Android 10 and above it writes through MediaStore. Below that it writes to the public Pictures
 * directory, falls back to the app's own external directory, and then triggers a media scan. Every
 * failure path ends as false from saveScreenshotFromActivity, which also recycles the bitmap.
 */
package com.galtator.dytqds.utils

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

object ScreenshotUtil {

    /**
     * 把当前 Activity 的 DecorView 绘制成 Bitmap，以 PNG 保存到相册（Pictures/dytqds）。
     * Android 10 及以上写入 MediaStore；更低版本写入公共 Pictures 目录并通知媒体库，
     * 写不进去时退到应用的外部 Pictures 目录。返回是否保存成功。
     */
    fun saveScreenshotFromActivity(activity: Activity): Boolean {
        val view = activity.window.decorView
        // Before the first layout the size is 0, and createBitmap would throw for a zero width or
        // height.
        if (view.width <= 0 || view.height <= 0) return false
        // ARGB_8888 takes 4 bytes per pixel. For example, a 1080×2340 window needs about 10 MB.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The millisecond timestamp keeps names unique across saves, except two saves within the
        // same millisecond.
        val fileName = "screenshot_${System.currentTimeMillis()}.png"
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveToMediaStore(activity, bitmap, fileName)
            } else {
                saveToFile(activity, bitmap, fileName)
            }
        } catch (e: Exception) {
            // Any exception from either save path ends here, and the method reports false.
            e.printStackTrace()
            false
        } finally {
            // Runs on success and on failure. The bitmap is never handed out, so it can be
            // recycled here.
            bitmap.recycle()
        }
    }

    private fun saveToMediaStore(activity: Activity, bitmap: Bitmap, fileName: String): Boolean {
        val resolver = activity.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/dytqds")
            // IS_PENDING = 1 hides the new entry from other apps until the PNG is fully written.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        // A null uri means the row could not be created, so nothing was written.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        // ok is false if no stream opens or if compress fails. use closes the stream in either
        // case.
        val ok = resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false
        if (!ok) {
            // Removes the pending row so that no empty image is left in the gallery.
            resolver.delete(uri, null, null)
            return false
        }
        // Clearing first sends only IS_PENDING = 0 in the update, which makes the finished image
        // visible.
        values.clear()
        values.put(MediaStore.Images.Media.IS_PENDING, 0)
        resolver.update(uri, values, null, null)
        return true
    }

    @Suppress("DEPRECATION")
    private fun saveToFile(activity: Activity, bitmap: Bitmap, fileName: String): Boolean {
        // getExternalStoragePublicDirectory is deprecated, hence the @Suppress above.
        val publicDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "dytqds")
        // An exception from the public directory, such as a failed mkdirs or a denied open,
        // switches to the app directory. A null result, meaning compress failed, returns false
        // without trying the fallback.
        val file = try {
            writePng(publicDir, fileName, bitmap)
        } catch (e: Exception) {
            // 没有公共目录的写权限时，保存到应用自己的外部 Pictures 目录
            val appDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return false
            // An exception here is not caught in this method and reaches the catch in
            // saveScreenshotFromActivity.
            writePng(appDir, fileName, bitmap)
        } ?: return false
        // Asks the media scanner to index the file so that gallery apps can list it.
        activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
        return true
    }

    private fun writePng(dir: File, fileName: String, bitmap: Bitmap): File? {
        // Throws instead of returning null so that saveToFile's catch can switch directories.
        if (!dir.exists() && !dir.mkdirs()) throw java.io.IOException("cannot create $dir")
        val file = File(dir, fileName)
        // use closes the stream even when compress throws.
        val ok = FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return if (ok) file else null
    }
}
