/*
 * Opens a uCrop screen for one image. The aspect ratio and circle flag are fixed when the engine
 * is constructed, and the status bar and toolbar colours are copied from the gallery style. The
 * screen is launched with activity, fragment and requestCode, so the crop result comes back under
 * that request code.
 */
package com.galtator.dytqds.holder

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.style.PictureSelectorStyle
import com.yalantis.ucrop.UCrop

/**
 * PictureSelector 裁剪引擎（uCrop）：按 [x]:[y] 裁剪，[isCircle] 时为圆形；裁剪页颜色取自相册样式 [style]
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
        val options = UCrop.Options()
        // x and y form a ratio, not pixels: 1,1 gives a square frame and 16,9 a wide one.
        options.withAspectRatio(x.toFloat(), y.toFloat())
        // Only the dimmed overlay becomes a circle; the crop frame still follows x:y.
        options.setCircleDimmedLayer(isCircle)
        options.setStatusBarColor(style.selectMainStyle.statusBarColor)
        options.setToolbarColor(style.titleBarStyle.titleBackgroundColor)
        options.setToolbarWidgetColor(style.titleBarStyle.titleTextColor)
        UCrop.of(srcUri, destinationUri, dataSource).withOptions(options).start(activity, fragment, requestCode)
    }
}
