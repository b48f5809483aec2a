/*
 * Holds a view reference between attachView and detachView and cancels OkGo requests tagged with
 * the context on detach.
 */
package com.galtator.dytqds.base

import android.content.Context
import com.lzy.okgo.OkGo

open class BasePresenter<V : IBaseView>(context: Context) : IPresenter<V> {
    val mContext = context
    private fun isViewAttached() = mRootView != null

    var mRootView: V? = null
        private set

    override fun attachView(mRootView: V) {
        this.mRootView = mRootView
    }

    override fun detachView() {
        this.mRootView = null
        //切断网络请求
        OkGo.getInstance().cancelTag(mContext)
    }


    /**
     * Throws if called before attachView or after detachView.
     */
    fun checkViewAttached() {
        if (!isViewAttached()) throw MvpViewNotAttachedException()
    }

    private class MvpViewNotAttachedException :
        RuntimeException("Please call IPresenter.attachView(IBaseView) before" + " requesting data to the IPresenter")


}
