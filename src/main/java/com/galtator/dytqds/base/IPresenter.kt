/*
 * Attach and detach contract; the in variance lets a presenter of a base view serve subtypes.
 */
package com.galtator.dytqds.base

interface IPresenter<in V : IBaseView> {
    fun attachView(mRootView: V)
    fun detachView()
}
