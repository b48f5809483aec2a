package com.galtator.dytqds.ui.activity

import android.view.View
import kotlinx.coroutines.CoroutineScope

/** Click on the sign-in card (cl): no action, like initViewClick. */
class DayTaskInitDataClick : suspend (CoroutineScope, View?) -> Unit {
    /**
     * Empty body, so the click has no effect and leaves no state.
     */
    override suspend fun invoke(scope: CoroutineScope, v: View?) {
    }
}
