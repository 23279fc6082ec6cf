/*
 * Adapts a stored callback to the platform back-invoked callback: type 0 calls it as a non-null
 * Kotlin function, type 1 skips it when null, and any other type runs it as a Runnable.
 */
package app.callbacks

import android.window.OnBackInvokedCallback

class BackInvokedCallbackAdapter(
    val callback: Any?,
    val type: Int
) : OnBackInvokedCallback {

    override fun onBackInvoked() {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (callback as Function0<Unit>)()
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (callback as Function0<Unit>?)?.invoke()
            }
            else -> {
                (callback as Runnable).run()
            }
        }
    }
}
