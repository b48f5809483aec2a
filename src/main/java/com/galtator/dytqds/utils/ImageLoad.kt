/*
 * Loads images into an ImageView with Glide in three ways: a plain load, a load that skips the
 * disk cache, and a circle-cropped load that falls back to a fixed default picture. The
 * plain-function forms only forward to the matching extension.
 */
package com.galtator.dytqds.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.galtator.dytqds.R

/*
 * Glide 图片加载。每个函数都有扩展写法 iv.loadImage(url) 和普通写法 loadImage(iv, url)；
 * 两者在 JVM 上签名相同，所以普通写法用 @JvmName 改名。
 */

/** 加载网络图片（url） */
fun ImageView.loadImage(url: Any?) {
    // with(this) ties the request to the view's host lifecycle, and into(this) replaces any
    // earlier request still running on the same view.
    Glide.with(this).load(url).into(this)
}

@JvmName("loadImageInto")
fun loadImage(imageView: ImageView, url: Any?) = imageView.loadImage(url)

/** 加载本地图片（文件路径或 content:// uri，例如刚选择的相册图片），不走磁盘缓存 */
fun ImageView.loadImageNoUrl(path: Any?) {
    // DiskCacheStrategy.NONE keeps Glide from writing this source to its disk cache, so each load
    // reads the file or uri again instead of a cached copy.
    Glide.with(this).load(path)
        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
        .into(this)
}

@JvmName("loadImageNoUrlInto")
fun loadImageNoUrl(imageView: ImageView, path: Any?) = imageView.loadImageNoUrl(path)

/** 加载头像：圆形裁剪，无图时显示默认头像；dontAnimate 以兼容 CircleImageView */
fun ImageView.loadHeadImage(url: Any?) {
    // The same default picture shows while loading, after a failed load, and when url is null.
    Glide.with(this).load(url)
        .apply(
            RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.tx_mr)
                .error(R.mipmap.tx_mr)
                .fallback(R.mipmap.tx_mr)
                .dontAnimate()
        )
        .into(this)
}
