/*
 * Opens the PictureSelector gallery and full-screen preview, and adds or removes an inline
 * permission explanation view. The image picker builds its title, bottom-bar and main-list styles,
 * sets up a selection model with Glide loading and compression, and turns each picked item into
 * one file path. The image/video picker uses the same style setup but returns the raw LocalMedia
 * list, and writes its own JPEG video thumbnails under the app's external files directory.
 * addPermissionDescription and removePermissionDescription share TAG_EXPLAIN_VIEW, so a removal
 * finds the view by that tag.
 */
package com.galtator.dytqds.widget

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionConfig
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DensityUtil
import com.luck.picture.lib.utils.PictureFileUtils
import com.luck.picture.lib.widget.MediumBoldTextView
import com.galtator.dytqds.holder.GlideEngine
import com.galtator.dytqds.holder.ImageFileCompressEngine
import com.galtator.dytqds.holder.ImageFileCropEngine

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Passes the activity itself to openImageMoreGallery; a count of 1 gives single selection, and x,
 * y and isCircle reach the crop engine only when isCrop is true.
 */
fun FragmentActivity.pictureMoreSelector(
    count: Int = 1,
    x: Int = 1,
    y: Int = 1,
    isCrop: Boolean = true,
    isCircle: Boolean = false,
    pictureResult: (List<String>) -> Unit
) {
    openImageMoreGallery(this, x, y, pictureResult, count, isCrop, isCircle)
}

fun Fragment.pictureMoreSelector(
    count: Int = 1,
    x: Int = 1,
    y: Int = 1,
    isCrop: Boolean = true,
    isCircle: Boolean = false,
    pictureResult: (List<String>) -> Unit
) {
    // While the fragment is detached, activity is null, so no gallery opens and pictureResult is
    // never called.
    activity?.let {
        openImageMoreGallery(it, x, y, pictureResult, count, isCrop, isCircle)
    }
}

fun openImageMoreGallery(
    act: FragmentActivity,
    x: Int,
    y: Int,
    pictureResult: (List<String>) -> Unit,
    count: Int,
    isCrop: Boolean,
    isCircle: Boolean
) {
    // A finishing activity gets no picker at all, and the callback is not called.
    if (!act.isFinishing) {
        // 全局样式
        val mPictureParameterStyle = PictureSelectorStyle()
        val titleBarStyle = TitleBarStyle()
        titleBarStyle.titleBackgroundColor =
            ContextCompat.getColor(act, R.color.ps_color_white)// 标题栏背景色
        titleBarStyle.titleLeftBackResource = R.drawable.ps_ic_black_back
        titleBarStyle.titleTextColor = ContextCompat.getColor(act, R.color.ps_color_black)
        titleBarStyle.titleCancelTextColor = ContextCompat.getColor(act, R.color.ps_color_53575e)
        titleBarStyle.isDisplayTitleBarLine = true // 是否显示标题栏分割线
        // 底部栏
        val bottomNavBarStyle = BottomNavBarStyle()
        bottomNavBarStyle.bottomNarBarBackgroundColor = Color.parseColor("#EEEEEE") // 底部背景色
        bottomNavBarStyle.bottomPreviewSelectTextColor =
            ContextCompat.getColor(act, R.color.ps_color_53575e)// 预览文字色
        bottomNavBarStyle.bottomPreviewNormalTextColor =
            ContextCompat.getColor(act, R.color.ps_color_9b)
        bottomNavBarStyle.bottomPreviewSelectTextColor =
            ContextCompat.getColor(act, R.color.ps_color_fa632d)
        bottomNavBarStyle.isCompleteCountTips = false
        bottomNavBarStyle.bottomEditorTextColor =
            ContextCompat.getColor(act, R.color.ps_color_53575e)
        bottomNavBarStyle.bottomOriginalTextColor =
            ContextCompat.getColor(act, R.color.ps_color_53575e)// 原图文字颜色
        val selectMainStyle = SelectMainStyle()
        selectMainStyle.statusBarColor = ContextCompat.getColor(act, R.color.ps_color_white)// 状态栏背景色
        selectMainStyle.isDarkStatusBarBlack = true// 状态栏字体是否为黑色
        selectMainStyle.selectNormalTextColor = ContextCompat.getColor(act, R.color.ps_color_9b)
        selectMainStyle.selectTextColor = ContextCompat.getColor(act, R.color.ps_color_fa632d)
        selectMainStyle.selectBackground = R.drawable.ps_checkbox_selector//图片选中样式
        selectMainStyle.setSelectText(act.getString(R.string.ps_done_front_num))
        selectMainStyle.mainListBackgroundColor =
            ContextCompat.getColor(act, R.color.ps_color_white)

        mPictureParameterStyle.titleBarStyle = titleBarStyle
        mPictureParameterStyle.bottomBarStyle = bottomNavBarStyle
        mPictureParameterStyle.selectMainStyle = selectMainStyle
        val selectionModel = PictureSelector.create(act)
            .openGallery(SelectMimeType.ofImage())
        selectionModel.setSelectorUIStyle(mPictureParameterStyle)
        selectionModel.setImageEngine(GlideEngine.createGlideEngine())
        selectionModel.isDisplayCamera(true)
        // Only exactly 1 selects SINGLE; every other count selects MULTIPLE, and the same count
        // becomes the cap below, e.g. count 3 allows up to three images.
        if (count == 1) {
            selectionModel.setSelectionMode(SelectModeConfig.SINGLE) // 单选
        } else {
            selectionModel.setSelectionMode(SelectModeConfig.MULTIPLE) // 多选
        }
        selectionModel.setPermissionDescriptionListener(MeOnPermissionDescriptionListener()) //权限说明
        selectionModel.setMaxSelectNum(count) // 最大选择数量
        // Asks the library to return at once when the gallery is in single-selection mode.
        selectionModel.isDirectReturnSingle(true)
        selectionModel.setCompressEngine(ImageFileCompressEngine())
        // The crop engine receives the same style object as the gallery, plus x, y and isCircle;
        // with isCrop false, no crop step is set.
        if (isCrop) {
            selectionModel.setCropEngine(
                ImageFileCropEngine(
                    act, mPictureParameterStyle, x, y, isCircle
                )
            )
        }
        selectionModel.forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                result?.let {
                    // Keeps the input order, one path per item, preferring compressPath, then
                    // cutPath, then realPath, and falling back to path only when realPath is null
                    // or blank; e.g. an image that was both cropped and compressed yields its
                    // compressPath.
                    pictureResult(it.map {
                        when {
                            it.isCompressed -> it.compressPath
                            it.isCut -> it.cutPath
                            it.realPath.isNullOrBlank() -> it.path
                            else -> it.realPath
                        }
                    })
                }
            }

            // Cancelling does nothing, so callers get no callback when the user backs out.
            override fun onCancel() {
            }
        })
    }
}

/**
 * The list must be an ArrayList at runtime, because the cast passed to startActivityPreview throws
 * otherwise; currentPosition picks the image shown first.
 */
fun lookImageMoreGallery(mContext: Context, images: List<LocalMedia>, currentPosition: Int = 0) {
    PictureSelector.create(mContext)
        .openPreview()
        .setImageEngine(GlideEngine.createGlideEngine())
        .isPreviewFullScreenMode(true)
        .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
            // Deletion in the preview is not forwarded anywhere, so the caller's list is left as
            // it is.
            override fun onPreviewDelete(position: Int) {

            }

            override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                return false
            }
        })
        .startActivityPreview(currentPosition, false, images as ArrayList)
}

/**
 * 多图片/视频选择
 */
fun FragmentActivity.openImageMoreGalleryVideo(
    count: Int = 1,
    x: Int = 1,
    y: Int = 1,
    isCrop: Boolean = true,
    isWithSelectVideoImage: Boolean = false,
    data: List<LocalMedia>,
    pictureResult: (data: MutableList<LocalMedia>) -> Unit
) {
    // Unlike the image-only picker, this one returns LocalMedia objects rather than paths, uses
    // the app's color_main for the selected colours, and sets no crop engine.
    if (!isFinishing) {
        // 全局样式
        val mPictureParameterStyle = PictureSelectorStyle()
        val titleBarStyle = TitleBarStyle()
        titleBarStyle.titleBackgroundColor =
            ContextCompat.getColor(this, R.color.ps_color_white)// 标题栏背景色
        titleBarStyle.titleLeftBackResource = R.drawable.ps_ic_black_back
        titleBarStyle.titleTextColor = ContextCompat.getColor(this, R.color.ps_color_black)
        titleBarStyle.titleCancelTextColor = ContextCompat.getColor(this, R.color.ps_color_53575e)
        titleBarStyle.isDisplayTitleBarLine = true // 是否显示标题栏分割线
        // 底部栏
        val bottomNavBarStyle = BottomNavBarStyle()
        bottomNavBarStyle.bottomNarBarBackgroundColor = Color.parseColor("#EEEEEE") // 底部背景色
        bottomNavBarStyle.bottomPreviewSelectTextColor =
            ContextCompat.getColor(this, R.color.ps_color_53575e)// 预览文字色
        bottomNavBarStyle.bottomPreviewNormalTextColor =
            ContextCompat.getColor(this, R.color.ps_color_9b)
        bottomNavBarStyle.bottomPreviewSelectTextColor =
            ContextCompat.getColor(this, com.galtator.dytqds.R.color.color_main)
        bottomNavBarStyle.isCompleteCountTips = false
        bottomNavBarStyle.bottomEditorTextColor =
            ContextCompat.getColor(this, R.color.ps_color_53575e)
        bottomNavBarStyle.bottomOriginalTextColor =
            ContextCompat.getColor(this, R.color.ps_color_53575e)// 原图文字颜色
        val selectMainStyle = SelectMainStyle()
        selectMainStyle.statusBarColor = ContextCompat.getColor(this, R.color.ps_color_white)// 状态栏背景色
        selectMainStyle.isDarkStatusBarBlack = true// 状态栏字体是否为黑色
        selectMainStyle.selectNormalTextColor = ContextCompat.getColor(this, R.color.ps_color_9b)
        selectMainStyle.selectTextColor = ContextCompat.getColor(this, com.galtator.dytqds.R.color.color_main)
        selectMainStyle.selectBackground = R.drawable.ps_checkbox_selector//图片选中样式
        selectMainStyle.setSelectText(getString(R.string.ps_done_front_num))
        selectMainStyle.mainListBackgroundColor =
            ContextCompat.getColor(this, R.color.ps_color_white)
        mPictureParameterStyle.titleBarStyle = titleBarStyle
        mPictureParameterStyle.bottomBarStyle = bottomNavBarStyle
        mPictureParameterStyle.selectMainStyle = selectMainStyle
        // ofAll allows both images and videos, and setSelectedData marks the items in data as
        // already chosen when the gallery opens.
        val selectModel = PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAll())
            .setSelectorUIStyle(mPictureParameterStyle) //自定义UI样式
            .setImageEngine(GlideEngine.createGlideEngine())
            .isDisplayCamera(true)
            .setSelectedData(data)
        if (count == 1) {
            selectModel.setSelectionMode(SelectModeConfig.SINGLE) // 单选
        } else {
            selectModel.setSelectionMode(SelectModeConfig.MULTIPLE) // 多选
        }
        // Video thumbnails come from Glide, which decodes a bitmap from the video path at 0.6 of
        // its size before it is saved as a JPEG.
        selectModel.setMaxSelectNum(count)
            .setPermissionDescriptionListener(MeOnPermissionDescriptionListener())
            .setVideoThumbnailListener { context, videoPath, call ->
                Glide.with(context)
                    .asBitmap()
                    .sizeMultiplier(0.6f)
                    .load(videoPath)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // Both streams start as null so the finally block can close whichever
                            // of them was actually opened.
                            var outputStream: ByteArrayOutputStream? = null
                            var fileOutputStream: FileOutputStream? = null
                            var targetPath: String? = null
                            try {
                                outputStream = ByteArrayOutputStream()
                                // Encodes the bitmap as JPEG at quality 60 into memory before
                                // anything touches the file.
                                resource.compress(Bitmap.CompressFormat.JPEG, 60, outputStream)
                                // The file name carries the current time in milliseconds, so two
                                // thumbnails made in the same millisecond share a name and the
                                // later one overwrites the earlier.
                                val targetFile = File(
                                    getVideoThumbnailDir(this@openImageMoreGalleryVideo),
                                    "thumbnails_" + System.currentTimeMillis() + ".jpg"
                                )
                                fileOutputStream = FileOutputStream(targetFile)
                                fileOutputStream.write(outputStream.toByteArray())
                                fileOutputStream.flush()
                                // targetPath is set only after the write and flush succeed; after
                                // an IOException it stays null and null is passed on.
                                targetPath = targetFile.absolutePath
                            } catch (e: IOException) {
                                e.printStackTrace()
                            } finally {
                                PictureFileUtils.close(fileOutputStream)
                                PictureFileUtils.close(outputStream)
                            }
                            // The library callback is called on success and on failure alike, with
                            // either the file path or null.
                            call?.onCallback(videoPath, targetPath)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            // When Glide clears the load before a bitmap is ready, the callback
                            // still runs, but with an empty path.
                            call?.onCallback(videoPath, "")
                        }
                    })
            }
        // With mixed selection, videos are capped at 6 no matter what count is.
        if (isWithSelectVideoImage) {
            selectModel.setMaxVideoSelectNum(6)
        }
        selectModel.isWithSelectVideoImage(isWithSelectVideoImage)
            .isDirectReturnSingle(true)
            .setCompressEngine(ImageFileCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // The list goes to the caller unchanged, so the caller must pick among path,
                // compressPath and the other fields.
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    result?.let {
                        pictureResult(it)
                    }
                }

                override fun onCancel() {

                }
            })
    }
}

/**
 * addPermissionDescription tags its view with this string, and removePermissionDescription looks
 * the view up by it.
 */
private const val TAG_EXPLAIN_VIEW = "TAG_EXPLAIN_VIEW"

/**
 * Throws a NullPointerException if getExternalFilesDir returns null; otherwise it creates the
 * Thumbnail folder when missing, ignores the mkdirs result, and returns the path with a trailing
 * separator.
 */
fun getVideoThumbnailDir(act: FragmentActivity): String {
    val externalFilesDir = act.getExternalFilesDir("")
    val file = File(externalFilesDir!!.absolutePath, "Thumbnail")
    if (!file.exists()) {
        file.mkdirs()
    }
    return file.absolutePath + File.separator
}

/**
 * 添加权限说明
 */
fun addPermissionDescription(
    isHasSimpleXCamera: Boolean,
    viewGroup: ViewGroup,
    permissionArray: Array<String>
) {
    // Converts dp to pixels for this context: 10dp side padding and margins, 15dp vertical
    // padding, a 32dp top margin and 36dp top padding for the text.
    val padding = DensityUtil.dip2px(viewGroup.context, 10f)
    val padding1 = DensityUtil.dip2px(viewGroup.context, 15f)
    val margin = DensityUtil.dip2px(viewGroup.context, 32f)
    val textMaginTop = DensityUtil.dip2px(viewGroup.context, 36f)
    val textView = MediumBoldTextView(viewGroup.context)
    textView.tag = TAG_EXPLAIN_VIEW
    textView.textSize = 14f
    textView.setTextColor(Color.parseColor("#333333"))
    textView.setPadding(padding, padding1, padding, padding1)
    val contentTitle: String
    val explain: String
    // Only the first permission chooses the text, so an empty array throws; anything that is not
    // camera, audio or fine location falls through to the storage text, e.g. RECORD_AUDIO with
    // isHasSimpleXCamera true gives the microphone wording.
    if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
        contentTitle = "相机权限使用说明"
        explain = "相机权限使用说明\n用户app用于拍照/录视频"
    } else if (TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
        if (isHasSimpleXCamera) {
            contentTitle = "麦克风权限使用说明"
            explain = "麦克风权限使用说明\n用户app用于录视频时采集声音"
        } else {
            contentTitle = "录音权限使用说明"
            explain = "录音权限使用说明\n用户app用于采集声音"
        }
    } else if (TextUtils.equals(permissionArray[0], Manifest.permission.ACCESS_FINE_LOCATION)){
        contentTitle = "位置权限说明"
        explain = "位置权限说明\n获取用户经纬度，所在城市，地理位置信息时使用"
    }else {
        contentTitle = "存储权限使用说明"
        explain = "存储权限使用说明\n用户app写入/下载/保存/读取/修改/删除图片、视频、文件等信息"
    }
    // Each explain string starts with its contentTitle, so the range from 0 to the title length
    // covers just the heading line; for the camera title of 8 characters, the spans cover 0 to 8.
    val startIndex = 0
    val endIndex = startIndex + contentTitle.length
    val ssb = SpannableStringBuilder(explain)
    // The heading is drawn at 16dp against the 14sp body text, and INCLUSIVE_EXCLUSIVE keeps text
    // inserted at the start inside the span but text after the title outside it.
    ssb.setSpan(
        AbsoluteSizeSpan(
            DensityUtil.dip2px(
                viewGroup.context, 16f
            )
        ), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    // -0xcccccd is the opaque ARGB colour 0xFF333333, the same as the body colour, so the heading
    // stands out only by its size.
    ssb.setSpan(
        ForegroundColorSpan(-0xcccccd),
        startIndex,
        endIndex,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    textView.text = ssb
    // This replaces the earlier padding, giving the heading 36dp of space above it.
    textView.setPadding(padding, textMaginTop, padding, padding1)
    textView.background =
        ContextCompat.getDrawable(viewGroup.context, com.galtator.dytqds.R.drawable.ps_demo_permission_desc_bg)
    // The margins take effect only if the viewGroup is laid out as a RelativeLayout; the view
    // spans the full width less 10dp on each side and sits 32dp from the top.
    val params = RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    params.topMargin = margin
    params.leftMargin = padding
    params.rightMargin = padding
    viewGroup.addView(textView, params)
}

/**
 * 移除说明权限
 *
 */
fun removePermissionDescription(viewGroup: ViewGroup) {
    // findViewWithTag returns only the first matching view, so if the description was added twice,
    // one call removes just one copy.
    val explainView = viewGroup.findViewWithTag<View>(TAG_EXPLAIN_VIEW)
    viewGroup.removeView(explainView)
}
