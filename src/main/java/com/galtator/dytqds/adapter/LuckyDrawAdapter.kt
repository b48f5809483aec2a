/*
 * Drives a fixed nine-cell lottery grid: cell 4 is the draw button, and the other eight cells map
 * to ring positions 0..7 through RING, each showing the gift at the same index of
 * LuckyDrawActivity.iconArray. A caller moves the highlight by calling setSelectionPosition with a
 * ring position. Only the old and new cells are rebound, and onBindViewHolder shows the shadow on
 * the cell whose ring index matches.
 */
package com.galtator.dytqds.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galtator.dytqds.R
import com.galtator.dytqds.ui.activity.LuckyDrawActivity
import com.galtator.dytqds.widget.LuckyDrawView

/**
 * 九宫格抽奖（3 列网格，共 9 格）：中间一格（第 4 格）是“抽奖”按钮，四周 8 格按顺时针排列奖品，
 * 第 i 个位置（0..7，从左上角起顺时针）显示 LuckyDrawActivity.iconArray[i]。
 * [setSelectionPosition] 传入 0..7 的位置，高亮对应奖品格（view_shadow 可见）。
 */
class LuckyDrawAdapter(private val listener: LuckyDrawView.DrawClickListener) :
    RecyclerView.Adapter<LuckyDrawAdapter.ViewHolder>() {

    /**
     * -1 highlights nothing, because every gift cell's ring index lies in 0..7.
     */
    private var selectionPosition = -1

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivLottery: ImageView = itemView.findViewById(R.id.iv_lottery)!!
        val tvLotteryName: TextView = itemView.findViewById(R.id.tv_lottery_name)!!
        val viewShadow: View = itemView.findViewById(R.id.view_shadow)!!
    }

    fun setSelectionPosition(position: Int) {
        val old = selectionPosition
        selectionPosition = position
        // Ring position 3 maps to grid cell 5, so moving from 2 to 3 refreshes cells 2 and 5;
        // values outside 0..7 skip the refresh.
        if (old in RING.indices) notifyItemChanged(RING[old])
        if (position in RING.indices) notifyItemChanged(RING[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_lucky_draw, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = 9

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position == CENTER) {
            holder.ivLottery.setImageResource(R.mipmap.ljchoujiang)
            holder.tvLotteryName.text = "立即抽奖"
            holder.tvLotteryName.visibility = View.VISIBLE
            holder.viewShadow.visibility = View.GONE
            holder.itemView.setOnClickListener { listener.onClickDraw() }
            return
        }
        // Holders are recycled, so a gift cell must drop any click listener and clickability left
        // from the center cell.
        holder.itemView.setOnClickListener(null)
        holder.itemView.isClickable = false
        val ringIndex = RING.indexOf(position)
        // getOrNull leaves a cell blank instead of throwing when iconArray holds fewer than eight
        // gifts.
        val gift = LuckyDrawActivity.iconArray.getOrNull(ringIndex)
        holder.tvLotteryName.visibility = View.VISIBLE
        holder.tvLotteryName.text = gift?.name ?: ""
        if (gift != null && gift.image.isNotEmpty()) {
            Glide.with(holder.itemView.context).load(gift.image).into(holder.ivLottery)
        } else {
            Glide.with(holder.itemView.context).clear(holder.ivLottery)
            holder.ivLottery.setImageDrawable(null)
        }
        holder.viewShadow.visibility = if (ringIndex == selectionPosition) View.VISIBLE else View.GONE
    }

    companion object {
        /** 网格中央的“抽奖”格 */
        private const val CENTER = 4

        /** 位置 0..7（顺时针）对应的网格下标 */
        private val RING = intArrayOf(0, 1, 2, 5, 8, 7, 6, 3)
    }
}
