/*
 * Declares the profile contract: the presenter loads data or logs out, and the view receives a
 * MeBean.
 */
package com.galtator.dytqds.mvp.contract

import com.galtator.dytqds.base.IBaseView
import com.galtator.dytqds.base.IPresenter
import com.galtator.dytqds.bean.MeBean

interface MeContract {
    interface Presenter : IPresenter<View> {
        fun getData()
        fun runCancelLogin()
    }

    interface View : IBaseView {
        fun setData(info: MeBean)
    }
}
