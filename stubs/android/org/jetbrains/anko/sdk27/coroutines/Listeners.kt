// Stand-in for Anko 0.10.8 coroutine listeners (org.jetbrains.anko:anko-sdk27-coroutines, not served by the registry): View.onClick.
package org.jetbrains.anko.sdk27.coroutines

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Sets a click listener that launches [handler] in a new coroutine on [context].
 * With the default Dispatchers.Main a click on the main thread runs the handler at once
 * (Dispatchers.Main.immediate) up to its first suspension; resumptions are posted to the main Looper.
 */
@OptIn(DelicateCoroutinesApi::class)
fun View.onClick(context: CoroutineContext = Dispatchers.Main, handler: suspend CoroutineScope.(v: View?) -> Unit) {
    val dispatcher = if (context === Dispatchers.Main) Dispatchers.Main.immediate else context
    setOnClickListener { v -> GlobalScope.launch(dispatcher) { handler(v) } }
}

/** Same, for the app's positional form `view.onClick(SomeClickHandler())` (a handler object as the only argument). */
fun View.onClick(handler: suspend CoroutineScope.(v: View?) -> Unit) = onClick(Dispatchers.Main, handler)
