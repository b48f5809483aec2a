/*
 * Lists invited friends from MyBallPalyBean.RowsBean with avatar, nickname, phone and creation
 * time, plus an iv_vip badge.
 */
package com.galtator.dytqds.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.MyBallPalyBean
import com.galtator.dytqds.utils.loadHeadImage

class InviteFriendsAdapter : BaseQuickAdapter<MyBallPalyBean.RowsBean, BaseViewHolder>(R.layout.list_item_firend) {
    override fun convert(helper: BaseViewHolder, item: MyBallPalyBean.RowsBean) {
        helper.getView<ImageView>(R.id.iv).loadHeadImage(item.headImage)

        helper.setText(R.id.tv_name,item.nickName)
            .setText(R.id.tv_phone,item.phone)
            .setText(R.id.tv_time,item.createTime)
        // A null or empty vipTime gives iv_vip one visibility and any other value the other; both
        // branches are set, so recycled rows don't keep a stale badge.
        if(item.vipTime.isNullOrEmpty()){
            helper.setGone(R.id.iv_vip,false)
        }else{
            helper.setGone(R.id.iv_vip,true)
        }
    }
}
