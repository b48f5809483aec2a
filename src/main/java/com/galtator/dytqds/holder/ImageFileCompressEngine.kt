/*
 * Compresses picked images with Luban and reports each result to PictureSelector through the
 * key-value callback, keyed by the source path. Files under 100 KB are not compressed. Compressed
 * files get a generated "CMP_" name that keeps the source extension. The filter passes any path
 * that isUrlHasImage accepts and that has no http prefix; any other path passes unless isUrlHasGif
 * matches it.
 */
package com.galtator.dytqds.holder

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

/**
 * PictureSelector 图片压缩引擎（Luban）
 * 压缩成功回传压缩后的路径；跳过或失败时回传 null，PictureSelector 会继续使用原图。
 */
class ImageFileCompressEngine : CompressFileEngine {

    override fun onStartCompress(
        context: Context,
        source: ArrayList<Uri>,
        call: OnKeyValueResultCallbackListener?
    ) {
        Luban.with(context)
            .load(source)
            .ignoreBy(100) // 小于100K不压缩
            .setRenameListener { filePath ->
                val indexOf = filePath.lastIndexOf(".")
                // Keeps the extension with its dot, so "photo.png" gives ".png". A path with no
                // dot falls back to ".jpg".
                val postfix = if (indexOf != -1) filePath.substring(indexOf) else ".jpg"
                DateUtils.getCreateFileName("CMP_") + postfix
            }
            .filter { path ->
                if (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)) {
                    true
                } else {
                    !PictureMimeType.isUrlHasGif(path)
                }
            }
            .setCompressListener(object : OnNewCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(source: String?, compressFile: File?) {
                    // Reports the compressed file's absolute path for this source; a null file
                    // reports null, the same as the error case.
                    call?.onCallback(source, compressFile?.absolutePath)
                }

                override fun onError(source: String?, e: Throwable?) {
                    call?.onCallback(source, null)
                }
            })
            .launch()
    }
}
