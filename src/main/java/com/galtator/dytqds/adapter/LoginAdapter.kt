/*
 * Binds each LogingBean into list_item_login and shows only its phone and name; no clicks or
 * images are set up here.
 */
package com.galtator.dytqds.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.LogingBean

class LoginAdapter : BaseQuickAdapter<LogingBean, BaseViewHolder>(R.layout.list_item_login) {
    override fun convert(helper: BaseViewHolder, item: LogingBean) {
        helper.setText(R.id.tv_phone, item.phone)
            .setText(R.id.tv_name, item.name)
    }

}
