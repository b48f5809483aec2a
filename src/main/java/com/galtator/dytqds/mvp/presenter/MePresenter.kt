/*
 * Loads the profile and performs logout for the "Me" screen. getData posts a method parameter to
 * BASE_URL2 and hands the returned MeBean to the view. runCancelLogin posts to a logout URL and,
 * on success, clears the stored login state and restarts at LoginActivity.
 */
package com.galtator.dytqds.mvp.presenter

import android.content.Context
import android.content.Intent

import com.lzy.okgo.OkGo
import com.galtator.dytqds.base.BasePresenter
import com.galtator.dytqds.bean.MeBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.http.UriConstant
import com.galtator.dytqds.mvp.contract.MeContract
import com.galtator.dytqds.ui.activity.LoginActivity
import com.galtator.dytqds.utils.AccountUtils

class MePresenter(context: Context) : BasePresenter<MeContract.View>(context), MeContract.Presenter {
    override fun getData() {
        val mContext = this.mContext
        // The request is tagged with the context so OkGo can cancel it along with the context's
        // other requests.
        OkGo.post<BaseResponse<MeBean>>(UriConstant.BASE_URL2)
                .tag(mContext)
                .params("method", "d0182708cb12c0e7dac33a6038cf1e07")
                .execute(object : JsonCallback<BaseResponse<MeBean>>(mContext) {
                    override fun onSuccess(info: BaseResponse<MeBean>?) {
                        // Delivery is skipped when mRootView is null or the response or its data
                        // is null.
                        if (mRootView != null && info != null) {
                            val body = info.data
                            if (body != null) {
                                mRootView?.setData(body)
                            }
                        }
                    }
                })

    }

    override fun runCancelLogin() {
        val mContext = this.mContext
        OkGo.post<BaseResponse<Void>>("https://api.example/api/my/logout")
                .tag(mContext)
                .execute(object : JsonCallback<BaseResponse<Void>>(mContext, true) {
                    override fun onSuccess(t: BaseResponse<Void>?) {
                        // Local logout runs only when the response has a msg. When the callback
                        // gets no body or msg, the login flag and token stay as they were.
                        if (t?.msg != null) {
                            AccountUtils.setLogin(false)
                            // The token is set to an empty string, so the stored token no longer
                            // holds the previous session value.
                            AccountUtils.setUserToken("")
                            val intent = Intent(mContext, LoginActivity::class.java)
                            // Android requires FLAG_ACTIVITY_CLEAR_TASK to be used with
                            // FLAG_ACTIVITY_NEW_TASK. Together they clear the existing task so
                            // Back cannot return to signed-in screens.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            mContext.startActivity(intent)
                        }
                    }
                })
    }
}
