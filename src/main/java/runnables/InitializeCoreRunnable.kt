package runnables

import com.google.android.gms.tasks.TaskCompletionSource
import messaging.MessagingTokenHelper

/** firebase_core's initializeCore (kind 11) on the plugin's pool: completes the source with its outcome. */
class InitializeCoreRunnable(private val kind: Int, private val helper: Any?, private val source: Any?) : Runnable {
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
