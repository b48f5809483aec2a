/*
 * Fills the goods details screen from a details response. The image list goes into the activity's
 * mCb banner, and the bean and stock are stored on the activity. The title, price, sales and stock
 * labels are set, the content goes into the adapter, and initDialog is called. A null response or
 * null data leaves the screen unchanged.
 */
package com.galtator.dytqds.ui.activity

import android.app.Activity
import android.widget.TextView

import com.luck.picture.lib.entity.LocalMedia
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.GoodsDetails2Bean
import com.galtator.dytqds.holder.ImageView2Holder
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.widget.lookImageMoreGallery

class GoodsDetailsCallback(private val activity: GoodsDetailsActivity, context: Activity) : JsonCallback<BaseResponse<GoodsDetails2Bean>>(context, true) {
    override fun onSuccess(success: BaseResponse<GoodsDetails2Bean>?) {
        success?.apply {
            data?.also { bean ->
                //atlas
                activity.mCb?.setPages({ ImageView2Holder() }, bean.img)
                    ?.startTurning(4000)
                    ?.setOnPageChangeListener(PageIndexListener(activity, bean))
                    ?.setOnItemClickListener {
                        val list = ArrayList<LocalMedia>()
                        // Each image URL becomes a LocalMedia whose path and compressPath are both
                        // that URL. The gallery then opens with the click listener's argument.
                        for (i in 0 until bean.img!!.size) {
                            list.add(LocalMedia().apply {
                                path = bean.img!![i]
                                compressPath = bean.img!![i]
                            })
                        }
                        lookImageMoreGallery(activity, list, it)
                    }?.canLoop = true
                activity.goodsBean = bean
                //base info
                activity.findViewById<TextView>(R.id.tv_title).text = bean.name
                activity.findViewById<TextView>(R.id.tv_price).text = bean.price
                activity.findViewById<TextView>(R.id.tv_xl).text = "销量：${bean.sell_count}"
                activity.findViewById<TextView>(R.id.tv_kc).text = "库存：${bean.stock}"
                activity.stock = bean.stock
                //详情
                activity.adapter.setNewData(bean.content)
                // initDialog runs last, after goodsBean and stock are already set on the activity.
                activity.initDialog()
            }

        }
    }
}
