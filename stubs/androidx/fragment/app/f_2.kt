// Stand-in for an R8-merged lambda class: kind 11 runs firebase_core's initializeCore on the
// plugin's pool and completes the source with its outcome.
package androidx.fragment.app

import com.google.android.gms.tasks.TaskCompletionSource
import messaging.MessagingTokenHelper

class f_2(private val kind: Int, private val helper: Any?, private val source: Any?) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        val completion = source as TaskCompletionSource<Any?>
        try {
            completion.setResult((helper as MessagingTokenHelper).initializeCore())
        } catch (e: Exception) {
            completion.setException(e)
        }
    }
}
