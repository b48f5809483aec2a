/*
 * Shows a date picker from an Activity or a Fragment and passes the confirmed Date to the given
 * lambda. Both entry points go through showTimePicker.
 */
package com.galtator.dytqds.widget

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Date

/**
 * 日期选择（年/月/日），确定后回调所选日期
 */
fun Activity.getTimeDate(title: String, value: (Date) -> Unit) {
    showTimePicker(this, title, value)
}

fun getTimeDate(fragment: Fragment, title: String, value: (Date) -> Unit) {
    // A fragment without an activity, for example one already detached, shows nothing and never
    // calls value.
    fragment.activity?.let { showTimePicker(it, title, value) }
}

private fun showTimePicker(context: Context, title: String, value: (Date) -> Unit) {
    // A null date is skipped, so value only ever receives a non-null Date.
    TimePickerBuilder(context, OnTimeSelectListener { date, _ ->
        date?.let(value)
    })
        .setTitleText(title)
        .build()
        .show()
}
