/*
 * Shows each environment tag string as the text of one list row, in the order the caller supplies.
 */
package com.galtator.dytqds.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R

/**
 * 钓点/渔具店详情：环境标签（environment 按“,”拆分）
 */
class FishShopSpotDetailsAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_list_fish_spot) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_1, item)
    }
}
