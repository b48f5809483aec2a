package com.galtator.dytqds.utils

/** 单列选择器的结果：所选 ProvinceBean 的 name、description、others，以及所选下标 */
interface SelectCallBack {
    /**
     * The parameter names come from card selection; the values are still the ProvinceBean fields.
     */
    fun onSuccess(cardTag: String?, cardType: String?, cardNumber: String?, cardSort: Int)
}
