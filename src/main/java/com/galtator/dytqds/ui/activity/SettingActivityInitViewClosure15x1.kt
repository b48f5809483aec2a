package com.galtator.dytqds.ui.activity

internal class SettingActivityInitViewClosure15x1(private val activity: SettingActivity) : () -> Unit {

    override fun invoke() {
        activity.tuichu()
    }
}
