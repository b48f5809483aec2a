package com.galtator.dytqds.utils

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.galtator.dytqds.R

/*
 * Glide 图片加载。每个函数都有扩展写法 iv.loadImage(url) 和普通写法 loadImage(iv, url)；
 * 两者在 JVM 上签名相同，所以普通写法用 @JvmName 改名。
 * ImageView 可为 null（调用方常直接传 findViewById 的结果），为 null 时什么也不做。
 */

/** Activity 已销毁时返回 null（Glide 对已销毁的 Activity 会抛异常） */
private fun ImageView.glide(): RequestManager? {
    val ctx = context
    if (ctx is Activity && (ctx.isFinishing || ctx.isDestroyed)) return null
    return Glide.with(this)
}

/** 加载网络图片（url） */
fun ImageView?.loadImage(url: Any?) {
    val iv = this ?: return
    iv.glide()?.load(url)?.into(iv)
}

@JvmName("loadImageInto")
fun loadImage(imageView: ImageView?, url: Any?) = imageView.loadImage(url)

/** 加载本地图片（文件路径或 content:// uri，例如刚选择的相册图片），不走磁盘缓存 */
fun ImageView?.loadImageNoUrl(path: Any?) {
    val iv = this ?: return
    iv.glide()?.load(path)
        ?.apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
        ?.into(iv)
}

@JvmName("loadImageNoUrlInto")
fun loadImageNoUrl(imageView: ImageView?, path: Any?) = imageView.loadImageNoUrl(path)

/** 加载头像：圆形裁剪，无图时显示默认头像；dontAnimate 以兼容 CircleImageView */
fun ImageView?.loadHeadImage(url: Any?) {
    val iv = this ?: return
    iv.glide()?.load(url)
        ?.apply(
            RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.tx_mr)
                .error(R.mipmap.tx_mr)
                .fallback(R.mipmap.tx_mr)
                .dontAnimate()
        )
        ?.into(iv)
}
