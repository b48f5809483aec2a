/*
 * Page holder for ConvenientBanner: createView inflates a page and keeps its ImageView, then
 * UpdateUI loads that page's image URL into the view with Glide.
 */
package com.galtator.dytqds.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.bigkoo.convenientbanner.holder.Holder
import com.bumptech.glide.Glide
import com.galtator.dytqds.R

/**
 * ConvenientBanner 图片页（layout_viewholder2：riv）
 */
class ImageView2Holder : Holder<String> {
    private var imageView: ImageView? = null

    override fun createView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_viewholder2, null)
        imageView = view.findViewById(R.id.riv)
        return view
    }

    override fun UpdateUI(context: Context, position: Int, data: String) {
        // Does nothing until createView has run, since imageView is only assigned there.
        imageView?.let {
            Glide.with(context).load(data).into(it)
        }
    }
}
