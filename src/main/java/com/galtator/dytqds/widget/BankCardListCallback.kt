/*
 * Handles a bank card list response: it loads the cards into the dialog's adapter and shows the
 * first card's account in the dialog's selection label.
 */
package com.galtator.dytqds.widget

import android.app.Activity

import com.galtator.dytqds.bean.BankCardBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback

/**
 * 数据回调
 */
class BankCardListCallback(
    private val dialog: MyDialog,
    ac: Activity,
) : JsonCallback<BaseResponse<MutableList<BankCardBean>>>(ac, true) {
    override fun onSuccess(data: BaseResponse<MutableList<BankCardBean>>?) {
        // A null response or a null list leaves the dialog unchanged.
        data?.let { response ->
            response.data?.let {
                dialog.run {
                    // With an empty list the label is not updated, so the earlier text stays.
                    if (it.isNotEmpty()) {
                        tv_select?.text = it[0].bank_account
                    }
                    adapter.setNewData(it)
                }
            }
        }
    }

}
