package com.galtator.dytqds.utils

import android.app.Activity
import android.graphics.Color
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.galtator.dytqds.bean.ProvinceBean

/** 单列选择器（Android-PickerView），选中后把所选 ProvinceBean 交给 SelectCallBack */
object OptionsPickerUtils {

    /**
     * @param title    选择器标题
     * @param list     选项，显示 name
     * @param position 初始选中的下标（超出范围时取最近的有效值）
     */
    fun pickerUtils(
        activity: Activity,
        title: String,
        list: List<ProvinceBean>,
        position: Int,
        callBack: SelectCallBack
    ) {
        if (list.isEmpty() || activity.isFinishing) return
        val pvOptions = OptionsPickerBuilder(activity, OnOptionsSelectListener { options1, _, _, _ ->
            val bean = list.getOrNull(options1) ?: return@OnOptionsSelectListener
            callBack.onSuccess(bean.name, bean.description, bean.others, options1)
        })
            .setTitleText(title)
            .setSubmitColor(Color.parseColor("#00AFFF"))//确定按钮文字颜色
            .setCancelColor(Color.parseColor("#000000"))//取消按钮文字颜色
            .setTitleColor(Color.parseColor("#000000"))//标题文字颜色
            .setTitleSize(15)//标题字体大小
            .setSubCalSize(14)//确定和取消按钮大小
            .setSelectOptions(position.coerceIn(0, list.size - 1), 0)
            .build<ProvinceBean>()
        pvOptions.setPicker(list)
        pvOptions.show()
    }
}
