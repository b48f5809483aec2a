// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by the registry): builds an options picker.
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

class OptionsPickerBuilder(context: Context, listener: OnOptionsSelectListener) {
    private val options = PickerOptions().apply {
        this.context = context
        optionsSelectListener = listener
    }

    fun setTitleText(title: String): OptionsPickerBuilder = apply { options.textContentTitle = title }

    fun setSubmitColor(color: Int): OptionsPickerBuilder = apply { options.textColorConfirm = color }

    fun setCancelColor(color: Int): OptionsPickerBuilder = apply { options.textColorCancel = color }

    fun setTitleColor(color: Int): OptionsPickerBuilder = apply { options.textColorTitle = color }

    fun setTitleBgColor(color: Int): OptionsPickerBuilder = apply { options.bgColorTitle = color }

    /** Title text size, sp. */
    fun setTitleSize(size: Int): OptionsPickerBuilder = apply { options.textSizeTitle = size }

    /** Submit / cancel text size, sp. */
    fun setSubCalSize(size: Int): OptionsPickerBuilder = apply { options.textSizeSubmitCancel = size }

    fun setSelectOptions(option1: Int, option2: Int): OptionsPickerBuilder = apply {
        options.option1 = option1
        options.option2 = option2
    }

    fun <T> build(): OptionsPickerView<T> = OptionsPickerView(options)
}
