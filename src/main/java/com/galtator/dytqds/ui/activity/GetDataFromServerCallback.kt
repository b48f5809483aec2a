/*
 * Fills OrderAffirmActivity's confirmation screen from the order-preview reply. It writes the
 * address or store contact text, stores address_id and total_price on the activity, shows the
 * prices with a currency sign and hands the goods list to the activity's adapter. A null body or
 * null data leaves the screen and fields unchanged.
 */
package com.galtator.dytqds.ui.activity

import android.app.Activity
import android.widget.TextView
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.OrderAffirmBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback

class GetDataFromServerCallback(
    private val orderAffirmActivity: OrderAffirmActivity,
    context: Activity
) : JsonCallback<BaseResponse<OrderAffirmBean?>?>(context, true) {

    override fun onSuccess(t: BaseResponse<OrderAffirmBean?>?) {
        val body = t ?: return
        val result = body.data ?: return
        // With no address, the screen shows a prompt to set one, and the contact line falls back
        // to the store's nickname joined directly to its phone.
        if (result.address == null) {
            orderAffirmActivity.findViewById<TextView>(R.id.tv_address).text = "您还没有地址请去设置"
            orderAffirmActivity.findViewById<TextView>(R.id.tv_linkman).text =
                result.store.nickname + result.store.tel
        } else {
            orderAffirmActivity.findViewById<TextView>(R.id.tv_address).text =
                result.address.area + result.address.address
            orderAffirmActivity.findViewById<TextView>(R.id.tv_linkman).text =
                result.address.name + result.address.mobile
        }
        // address_id is assigned only when an address exists, so otherwise any earlier value on
        // the activity stays.
        if (result.address != null) {
            orderAffirmActivity.address_id = result.address.id
        }
        // The total is kept on the activity as well as shown.
        orderAffirmActivity.total_price = result.total_price
        orderAffirmActivity.findViewById<TextView>(R.id.tv_express_money).text =
            "￥" + result.express_money
        orderAffirmActivity.findViewById<TextView>(R.id.tv_total_price).text =
            "￥" + result.total_price
        orderAffirmActivity.findViewById<TextView>(R.id.tv_total_price2).text =
            "￥" + result.total_price
        // tv_price1 shows the same total with no currency sign.
        orderAffirmActivity.findViewById<TextView>(R.id.tv_price1).text = result.total_price + ""
        // setNewData replaces the adapter's list with the returned goods.
        orderAffirmActivity.adapter.setNewData(result.goods)
    }
}
