/*
 * Declares the login contract: the presenter receives the credentials and codes, and the view is
 * handed the resulting UserBean.
 */
package com.galtator.dytqds.mvp.contract

import com.galtator.dytqds.base.IBaseView
import com.galtator.dytqds.base.IPresenter
import com.galtator.dytqds.bean.UserBean

interface LoginContract {
    interface Presenter : IPresenter<View> {
        fun getData(mobile: String, password: String, code: String, type: String, yaoqingCode: String)
    }

    interface View : IBaseView {
        fun setData(info: UserBean)
    }
}
