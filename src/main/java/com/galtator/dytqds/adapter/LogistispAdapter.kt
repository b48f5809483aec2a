/*
 * Adapter for HomeOrderBean rows in item_list_logistis; convert binds nothing, so each row shows
 * the layout exactly as inflated.
 */
package com.galtator.dytqds.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.HomeOrderBean

class LogistispAdapter : BaseQuickAdapter<HomeOrderBean, BaseViewHolder>(R.layout.item_list_logistis) {
    override fun convert(helper: BaseViewHolder, item: HomeOrderBean) {


    }
}
