package com.galtator.dytqds.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.HomeOrderBean

class HomeChildAdapter : BaseQuickAdapter<HomeOrderBean, BaseViewHolder>(R.layout.item_list_home_child_goods) {
    override fun convert(helper: BaseViewHolder, item: HomeOrderBean) {


    }
}
