package com.galtator.dytqds.utils

/**
 * 对话框回调。实现方只重写两个 onConfirm；MyDialog 还会调用 onSuccess()/onCanCle()，
 * 这两个有空的默认实现。
 */
interface DialogCallBack {

    fun onConfirm()

    fun onConfirm(count: String)

    fun onSuccess() {}

    fun onCanCle() {}
}
