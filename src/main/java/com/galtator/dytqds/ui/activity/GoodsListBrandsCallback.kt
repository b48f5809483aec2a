/*
 * Puts the brand list from a response into the list screen's ppAdapter, replacing its data; a null
 * response or null list is ignored.
 */
package com.galtator.dytqds.ui.activity

import android.app.Activity

import com.galtator.dytqds.bean.HomeChildGoodsBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback

class GoodsListBrandsCallback(private val activity: GoodsListActivity, context: Activity) :
    JsonCallback<BaseResponse<List<HomeChildGoodsBean.DataBean>>>(context) {
    override fun onSuccess(success: BaseResponse<List<HomeChildGoodsBean.DataBean>>?) {
        success?.data?.let { activity.ppAdapter.setNewData(it) }
    }
}
