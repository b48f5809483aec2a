/*
 * Fills OrderDetailsActivity from a loaded order, but only when both the response and its data are
 * non-null. It copies status, need_pay and the contact and coordinate fields into the activity's
 * state, wires the pay button to toPay, then shows or hides sections by status. The status branch
 * runs before the text fields are set, and every text field is written whatever the status, so
 * hidden rows still get values. The adapter receives goods_list and then status.
 */
package com.galtator.dytqds.ui.activity

import android.app.Activity
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.OrderDetailsBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.hide
import com.galtator.dytqds.utils.show
import kotlinx.android.synthetic.main.activity_order_details.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class OrderDetailsLoadCallback (private val activity: OrderDetailsActivity,context: Activity) : JsonCallback<BaseResponse<OrderDetailsBean>>(context, true)  {
    override fun onSuccess(t: BaseResponse<OrderDetailsBean>?) {
        t?.let {
            it.data?.let {data ->
                activity.tv_title.text = data.status_intro
                // Stored on the activity as public state, so code outside this callback can read
                // the last loaded values.
                activity.status = data.status
                activity.need_pay = data.need_pay

                // The listener is attached on every successful load and whatever the status,
                // though this callback only makes tv_zf visible for status 0.
                activity.tv_zf.onClick { activity.toPay() }

                // Branches only show or hide views and never undo each other, so a view hidden by
                // one load stays hidden if a later load on the same activity reports a different
                // status.
                if (data.status == -1){ //已取消
                    activity.ll_qxsj.show()
                    activity.ll_d.hide()
                    activity.iv_title.setImageResource(R.mipmap.b_yqx)
                    activity.ll_zfsj.hide()
                    activity.ll_zffs.hide()
                    activity.ll_fhfs.hide()
                    activity.ll_mjly.hide()
                    activity.ll_wldh.hide()
                    activity.ll_kdgs.hide()
                }else if (data.status == 0){    //待付款
                    activity.iv_title.setImageResource(R.mipmap.b_dfk)
                    activity.tv_zf.show()
                    activity.tv_qx.show()
                    activity.ll_zfsj.hide()
                    activity.ll_zffs.hide()
                    activity.ll_fhfs.hide()
                    activity.ll_wldh.hide()
                    activity.ll_kdgs.hide()
                }else if (data.status == 1){    //待发货
                    activity.iv_title.setImageResource(R.mipmap.b_dfh)
                    activity.tv_qx.show()
                    activity.ll_fhfs.hide()
                    activity.ll_wldh.hide()
                    activity.ll_kdgs.hide()
                }else if (data.status == 2){    //待收货
                    activity.iv_title.setImageResource(R.mipmap.b_dsh)
                    activity.tv_qrsh.show()
                    activity.tv_ckwl.show()
                }else if (data.status == 3){    //待自提
                    activity.iv_title.setImageResource(R.mipmap.b_dzt)
                    activity.ll_zitidian.show()
                    activity._ll_kd.hide()
                    activity.tv_qrsh.show()
                    activity.ll_fhfs.hide()
                    activity.ll_wldh.hide()
                    activity.ll_kdgs.hide()
                }else if (data.status == 4){    //已完成
                    activity.iv_title.setImageResource(R.mipmap.b_ywc)
                    activity.ll_d.hide()
                }else{
                    // Any status outside -1 to 4 hides the title image entirely instead of setting
                    // one.
                    activity.iv_title.hide()
                    activity.ll_d.hide()
                }
                // Both amounts get a ￥ prefix; tv_order_money shows need_pay, the same value
                // stored on the activity above.
                activity.tv_goods_money.text = "￥${data.total_money}"
                activity.tv_order_money.text = "￥${data.need_pay}"
                activity.tv_out_trade_no.text = data.number
                activity.tv_create_time.text = data.time
                activity.tv_pay_time.text = data.pay_time
                activity.tv_qxsj.text = data.cancel_time
                activity.tv_send_type.text = data.pay_way
                activity.tv_beizhu.text = data.beizhu
                activity.tv_no.text = data.express_number
                activity.tv_kuaidi.text = data.express_name
                activity.tv_address.text = data.area
                // Name and mobile are joined with a single space in one view.
                activity.tv_name.text = "${data.receiver_name} ${data.receiver_mobile}"
                activity.adapter.setNewData(data.goods_list)
                activity.adapter.status = data.status

                // The shop rows reuse the receiver fields; there are no separate store name or
                // address fields here.
                activity.tv_shop_name.text = data.receiver_name
                activity.tv_shop_address.text = data.area
                activity.tv_show_phone.text = "联系电话："+data.receiver_mobile

                // Kept on the activity beside the coordinates so other activity code can read
                // them.
                activity.receiver_mobile = data.receiver_mobile
                activity.area = data.area
                // A null coordinate leaves the activity's previous store_lat or store_lon in place
                // instead of clearing it.
                data.store_lat?.let {
                    activity.store_lat = it
                }
                data.store_lon?.let {
                    activity.store_lon = it
                }
            }

        }
    }
}
