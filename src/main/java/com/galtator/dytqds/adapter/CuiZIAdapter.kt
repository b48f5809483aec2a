/*
 * Binds each ChuziBean.DataBean into item_list_chuzi, filling title, content and time, and setting
 * the message indicator's visibility from the row's read flag.
 */
package com.galtator.dytqds.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.ChuziBean

class CuiZIAdapter : BaseQuickAdapter<ChuziBean.DataBean, BaseViewHolder>(R.layout.item_list_chuzi) {
    override fun convert(helper: BaseViewHolder, item: ChuziBean.DataBean) {
        helper.setText(R.id.tv_title,item.title)
            .setText(R.id.tv_context,item.content)
            .setText(R.id.tv_time,item.create_time)
        var isRead = item.is_read
        // Both branches set the visibility explicitly, so a recycled row never keeps the previous
        // item's indicator state.
        if(isRead){
            helper.setGone(R.id.tv_message_waring,true)
        }else{
            helper.setGone(R.id.tv_message_waring,false)
        }
    }
}
