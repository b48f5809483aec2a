/*
 * A callable that passes each invocation on to the settings activity's tuichu.
 */
package com.galtator.dytqds.ui.activity

internal class LogoutConfirm(private val activity: SettingActivity) : () -> Unit {

    override fun invoke() {
        activity.tuichu()
    }
}
