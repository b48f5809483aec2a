package com.galtator.dytqds.ui.activity

import android.view.View
import kotlinx.coroutines.CoroutineScope

 /**
  * Ignores llTop and never suspends, so calling it has no effect.
  */
 suspend fun CoroutineScope.initViewClick(llTop: View) {
    // No action on click.
}
