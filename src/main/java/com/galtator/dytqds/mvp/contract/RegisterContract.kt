/*
 * Declares the registration contract: the presenter requests a verification code and submits the
 * registration fields, and the view receives string results or an error callback.
 */
package com.galtator.dytqds.mvp.contract

import com.galtator.dytqds.base.IBaseView
import com.galtator.dytqds.base.IPresenter

interface RegisterContract {
    interface Presenter : IPresenter<View> {
        fun getCode(phone: String)
        fun register(phone: String, verification: String, password: String, confirm_password: String, second_password: String, confirm_second_password: String, invite_code: String)
    }

    interface View : IBaseView {
        fun setCode(info: String)
        fun register(info: String)
        fun onErrer()
    }
}
