/*
 * Drop-down list of search results. setData stores the list and resets the selection. onCreate
 * attaches the RecyclerView to the adapter and loads the same list into it. A tap marks the row as
 * selected, reports its PoiItem through onSelect and closes the popup.
 */
package com.galtator.dytqds.ui.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.core.PoiItem
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.MainSearchAdapter
import com.lxj.xpopup.core.BasePopupView

/**
 * 地图选点的搜索结果下拉框（挂在搜索框下方）：点一条结果回调 [onSelect] 并关闭。
 */
class MainSearchPopupView(
    context: Context,
    private val onSelect: (PoiItem) -> Unit
) : BasePopupView(context) {

    private val adapter = MainSearchAdapter()
    private var items: MutableList<PoiItem> = ArrayList()

    override fun getImplLayoutId(): Int = R.layout.pop_main_search

    override fun onCreate() {
        super.onCreate()
        val rv = findViewById<RecyclerView>(R.id.rv)!!
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
        // Loads items here too, because setData may have run before show(), when the RecyclerView
        // did not yet exist.
        adapter.setNewData(items)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
            adapter.selectPosition = position
            onSelect(item)
            dismiss()
        }
    }

    /** 设置搜索结果（可在 show() 之前调用） */
    fun setData(list: List<PoiItem>?) {
        // Copies into a new mutable list, so later changes to the caller's list do not reach the
        // adapter; null gives an empty list.
        items = list?.toMutableList() ?: ArrayList()
        // Setting -1 clears the highlighted row when new results arrive.
        adapter.selectPosition = -1
        adapter.setNewData(items)
    }
}
