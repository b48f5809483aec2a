/*
 * Feeds a GridView of picked photos followed by one add cell, drawing each with Glide and sending
 * long presses on photos to the delete listener. getCount and getView share the list size as the
 * boundary: positions below it are photos, and the position equal to it is the add cell, which
 * disappears once the list reaches selectMax. bindList swaps the whole list and redraws.
 */
package com.galtator.dytqds.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.galtator.dytqds.R
import com.luck.picture.lib.entity.LocalMedia

/**
 * 相册九宫格（GridView）适配器：前 size 格是已选图片，最后一格（position == size）是“添加图片”格，
 * 已选满 [selectMax] 张时不再显示添加格。
 * 点击由 GridView.setOnItemClickListener 处理；长按已选图片回调 [OnItemClickListener.onItemClick]（删除）。
 */
class AlbumAdapter @JvmOverloads constructor(
    private val context: Context,
    list: MutableList<LocalMedia>?,
    private val selectMax: Int = 9
) : BaseAdapter() {

    private var list: MutableList<LocalMedia> = list ?: ArrayList()
    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun bindList(list: MutableList<LocalMedia>?) {
        this.list = list ?: ArrayList()
        notifyDataSetChanged()
    }

    /**
     * With selectMax 9, three photos give four cells (the last is add), and nine photos give nine
     * cells and no add cell.
     */
    override fun getCount(): Int = if (list.size < selectMax) list.size + 1 else list.size

    override fun getItem(position: Int): Any? = if (position < list.size) list[position] else null

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_album, parent, false)
        val iv = view.findViewById<ImageView>(R.id.iv)!!
        view.findViewById<View>(R.id.tv_add).visibility = if (position < list.size) View.GONE else View.VISIBLE
        if (position < list.size) {
            val media = list[position]
            // Picks the compressed path first, then the cropped path, then the real path, and
            // falls back to the raw path when all three are null or empty.
            val path = when {
                !media.compressPath.isNullOrEmpty() -> media.compressPath
                !media.cutPath.isNullOrEmpty() -> media.cutPath
                !media.realPath.isNullOrEmpty() -> media.realPath
                else -> media.path
            }
            Glide.with(context).load(path).centerCrop().into(iv)
        } else {
            // Clearing first cancels any Glide load still pending on a recycled photo cell, so it
            // cannot overwrite the add icon.
            Glide.with(context).clear(iv)
            iv.setImageResource(R.mipmap.tj_image)
        }
        // 删除：长按已选图片（格子本身不设监听，以免 GridView 收不到 onItemClick）
        (parent as AdapterView<*>).setOnItemLongClickListener { _, _, pos, _ ->
            if (pos < list.size) listener?.onItemClick(pos)
            // The press counts as handled only on a photo, even with no listener set; on the add
            // cell it returns false.
            pos < list.size
        }
        return view
    }
}
