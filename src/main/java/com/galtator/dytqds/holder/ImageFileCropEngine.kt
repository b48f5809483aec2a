package com.galtator.dytqds.holder

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.config.Crop
import com.luck.picture.lib.config.CustomIntentKey
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.utils.DateUtils
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream

/**
 * PictureSelector 裁剪引擎
 *
 * 注意：uCrop（io.github.lucksiege:ucrop）在本构建中不可用，所以这里不做真正的裁剪：
 * 原图不经裁剪直接作为“裁剪结果”交回 PictureSelector（文件路径原样返回；
 * content:// 图片先复制成沙盒文件再返回其路径），宽高比 [x]:[y] 与圆形裁剪 [isCircle] 均不生效。
 * 结果按 uCrop 的方式通过 fragment.onActivityResult(Crop.REQUEST_CROP, RESULT_OK, data) 交回。
 */
class ImageFileCropEngine(
    private val activity: FragmentActivity,
    private val style: PictureSelectorStyle,
    private val x: Int,
    private val y: Int,
    private val isCircle: Boolean
) : CropFileEngine {

    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int
    ) {
        val context = fragment.context?.applicationContext ?: activity.applicationContext
        val handler = Handler(Looper.getMainLooper())
        Thread {
            val data = Intent()
            try {
                if (dataSource.size <= 1) {
                    val path = toFilePath(context, srcUri.toString(), destinationUri)
                    data.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(File(path)))
                    val size = imageSize(path)
                    data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, size[0])
                    data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, size[1])
                    if (size[1] > 0) {
                        data.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, size[0].toFloat() / size[1])
                    }
                } else {
                    val array = JSONArray()
                    dataSource.forEachIndexed { index, source ->
                        val dir = destinationUri.path?.let { File(it).parentFile }
                        val dest = Uri.fromFile(File(dir, DateUtils.getCreateFileName("CROP_$index") + ".jpg"))
                        val path = toFilePath(context, source, dest)
                        val size = imageSize(path)
                        val item = JSONObject()
                        item.put(CustomIntentKey.EXTRA_OUT_PUT_PATH, path)
                        item.put("imageWidth", size[0])
                        item.put("imageHeight", size[1])
                        item.put("offsetX", 0)
                        item.put("offsetY", 0)
                        item.put("aspectRatio", if (size[1] > 0) size[0].toDouble() / size[1] else 0.0)
                        array.put(item)
                    }
                    data.putExtra(MediaStore.EXTRA_OUTPUT, array.toString())
                }
                handler.post {
                    if (fragment.isAdded) {
                        @Suppress("DEPRECATION")
                        fragment.onActivityResult(requestCode, Activity.RESULT_OK, data)
                    }
                }
            } catch (e: Exception) {
                data.putExtra(Crop.EXTRA_ERROR, e)
                handler.post {
                    if (fragment.isAdded) {
                        @Suppress("DEPRECATION")
                        fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, data)
                    }
                }
            }
        }.start()
    }

    /** 本地文件路径原样返回；content:// 或 http 的图片复制到 [dest] 后返回其路径 */
    private fun toFilePath(context: android.content.Context, source: String, dest: Uri): String {
        if (!PictureMimeType.isContent(source) && !PictureMimeType.isHasHttp(source)) {
            return if (source.startsWith("file://")) Uri.parse(source).path ?: source else source
        }
        val target = File(dest.path ?: throw IllegalStateException("bad crop destination $dest"))
        target.parentFile?.mkdirs()
        val input = if (PictureMimeType.isHasHttp(source)) {
            java.net.URL(source).openStream()
        } else {
            context.contentResolver.openInputStream(Uri.parse(source))
        } ?: throw IllegalStateException("cannot open $source")
        input.use { ins -> FileOutputStream(target).use { ins.copyTo(it) } }
        return target.absolutePath
    }

    private fun imageSize(path: String): IntArray {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        return intArrayOf(maxOf(options.outWidth, 0), maxOf(options.outHeight, 0))
    }
}
