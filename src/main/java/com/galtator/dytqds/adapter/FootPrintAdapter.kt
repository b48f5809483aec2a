/*
 * Lists HomeChildGoodsBean.DataBean goods in item_list_foot with image, title, price and market
 * price, plus a check control whose visibility follows the adapter-wide type field.
 */
package com.galtator.dytqds.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.HomeChildGoodsBean
import com.galtator.dytqds.utils.loadImage

class FootPrintAdapter : BaseQuickAdapter<HomeChildGoodsBean.DataBean, BaseViewHolder>(R.layout.item_list_foot) {
    /**
     * Shared by all rows and read on each bind, so a change reaches only rows bound afterwards; 0
     * and any other value give ll_check opposite visibility.
     */
    open var type = 0
    override fun convert(helper: BaseViewHolder, item: HomeChildGoodsBean.DataBean) {
        // The radio button only mirrors item.isCheck, so a tap on ll_check must update the bean
        // and rebind before the check changes.
        helper.setChecked(R.id.rb,item.isCheck).addOnClickListener(R.id.ll_check)
        helper.setText(R.id.tv_name,item.title)
            .setText(R.id.tv_price1,item.price)
            .setText(R.id.tv_price2,item.price_market)
        helper.getView<ImageView>(R.id.iv_1).loadImage(item.pic)
        if(type==0){
            helper.setGone(R.id.ll_check,false)
        }else{
            helper.setGone(R.id.ll_check,true)
        }
    }
}
