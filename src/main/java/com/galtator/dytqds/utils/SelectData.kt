package com.galtator.dytqds.utils

import android.app.Activity
import com.galtator.dytqds.bean.ProvinceBean

/** 弹出单列选择器（如性别），结果交给 SelectCallBack */
class SelectData(private val activity: Activity) {

    /**
     * @param title    选择器标题
     * @param list     选项，显示 name
     * @param position 初始选中的下标
     */
    fun getType(title: String, callBack: SelectCallBack, list: List<ProvinceBean>, position: Int) {
        // Only forwards; the picker's handling of title, list and position lives in
        // OptionsPickerUtils.
        OptionsPickerUtils.pickerUtils(activity, title, list, position, callBack)
    }
}
