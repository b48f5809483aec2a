/*
 * Builds and shows a one-column Android-PickerView dialog over a ProvinceBean list, with fixed
 * colors and text sizes. On confirm it looks up the chosen bean by index and passes its name,
 * description, others and that index to SelectCallBack.
 */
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
     * @param position 初始选中的下标
     */
    fun pickerUtils(
        activity: Activity,
        title: String,
        list: List<ProvinceBean>,
        position: Int,
        callBack: SelectCallBack
    ) {
        // options1 is the index chosen in the only column, and the other column indexes are
        // ignored. It indexes list directly, so the list must not shrink while the dialog is open.
        val pvOptions = OptionsPickerBuilder(activity, OnOptionsSelectListener { options1, _, _, _ ->
            val bean = list[options1]
            callBack.onSuccess(bean.name, bean.description, bean.others, options1)
        })
            .setTitleText(title)
            .setSubmitColor(Color.parseColor("#00AFFF"))//确定按钮文字颜色
            .setCancelColor(Color.parseColor("#000000"))//取消按钮文字颜色
            .setTitleColor(Color.parseColor("#000000"))//标题文字颜色
            .setTitleSize(15)//标题字体大小
            .setSubCalSize(14)//确定和取消按钮大小
            .setSelectOptions(position, 0)
            .build<ProvinceBean>()
        // The options are set after build() and before show(), so the dialog opens with this list
        // and the initial position given above.
        pvOptions.setPicker(list)
        pvOptions.show()
    }
}
