/*
 * Sends the login request. It encrypts the mobile and password, posts them to BASE_URL2 tagged
 * with the presenter's context, and passes the returned UserBean to the view.
 */
package com.galtator.dytqds.mvp.presenter

import android.content.Context

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.galtator.dytqds.base.BasePresenter
import com.galtator.dytqds.bean.UserBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.http.UriConstant
import com.galtator.dytqds.mvp.contract.LoginContract
import com.galtator.dytqds.utils.AESUtils3

class LoginPresenter(context: Context) : BasePresenter<LoginContract.View>(context), LoginContract.Presenter {
    override fun getData(mobile: String, password: String, code: String, type: String, yaoqingCode: String) {
        val params = HttpParams().apply {
            put("method", "5bbe3cbf8ac54e8ef31b3e9a42bc7fc6")
            // The mobile and password go out as AESUtils3 Base64 output, never as plain text.
            put("mobile", AESUtils3.encryptByte2Base64(mobile))
            put("type_secret", 2)
            put("password", AESUtils3.encryptByte2Base64(password))
        }

        val mContext = this.mContext
        // Tagging with the context lets OkGo cancel all of this context's requests together by
        // that tag.
        OkGo.post<BaseResponse<UserBean>>(UriConstant.BASE_URL2)
                .tag(mContext)
                .params(params)
                .execute(object : JsonCallback<BaseResponse<UserBean>>(mContext, true) {
                    override fun onSuccess(info: BaseResponse<UserBean>?) {
                        // Nothing reaches the view when mRootView is null or the response or its
                        // data is null.
                        if (mRootView != null && info != null) {
                            val body = info.data
                            if (body != null) {
                                mRootView?.setData(body)
                            }
                        }
                    }
                })
    }
}
