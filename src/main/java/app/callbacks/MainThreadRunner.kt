/*
 * Runs the action passed to invoke on the view's handler thread, calling it directly when already
 * on that looper and otherwise posting it there.
 */
package app.callbacks

import android.os.Handler
import android.os.Looper
import android.view.View

class MainThreadRunner(
    @JvmField val view: ViewHolderTarget,
) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        val action = o as () -> Any?
        val view: View = this.view
        val handler: Handler? = view.handler
        // With no handler attached, the action runs only if this thread also has no looper;
        // otherwise the null-safe post skips it.
        if (handler?.looper == Looper.myLooper()) {
            action.invoke()
        } else {
            view.handler?.post(TaskRunnable(action, 0))
        }
        return Unit
    }
}
