package com.galtator.dytqds.utils

/**
 * 对话框回调。实现方只重写两个 onConfirm；MyDialog 的取消还会调用 onCanCle()，它有空的默认实现。
 */
interface DialogCallBack {

    fun onConfirm()

    fun onConfirm(count: String)

    /**
     * The empty default lets implementers ignore cancel.
     */
    fun onCanCle() {}
}
