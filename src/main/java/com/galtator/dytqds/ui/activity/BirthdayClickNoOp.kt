/*
 * Suspend click handler over a coroutine scope and a nullable view; calling it has no effect.
 */
package com.galtator.dytqds.ui.activity

import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class BirthdayClickNoOp : suspend (CoroutineScope, View?) -> Unit {

    // 点击后不做任何处理
    override suspend fun invoke(scope: CoroutineScope, view: View?) {
    }
}
