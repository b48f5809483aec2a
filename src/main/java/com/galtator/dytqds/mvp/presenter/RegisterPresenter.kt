/*
 * Supplies the registration presenter for RegisterContract, passing its Context to BasePresenter.
 * Its getCode and register overrides have empty bodies, so calling them sends no request and calls
 * nothing on the view.
 */
package com.galtator.dytqds.mvp.presenter

import android.content.Context

import com.galtator.dytqds.base.BasePresenter
import com.galtator.dytqds.mvp.contract.RegisterContract

class RegisterPresenter(context: Context) : BasePresenter<RegisterContract.View>(context), RegisterContract.Presenter {
    override fun getCode(phone: String) {
    }

    override fun register(phone: String
                          , verification: String
                          , password: String
                          , confirm_password: String
                          , second_password: String
                          , confirm_second_password: String
                          , invite_code: String) {
    }
}
