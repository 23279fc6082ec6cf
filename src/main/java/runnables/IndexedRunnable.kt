package runnables

import com.google.android.gms.tasks.TaskCompletionSource
import messaging.MessagingTokenHelper

/** firebase_core's optionsFromResource on the plugin's pool: completes the source with its outcome. */
class IndexedRunnable(kind: Int, private val helper: MessagingTokenHelper, private val source: TaskCompletionSource<Any?>) : Runnable {
    override fun run() {
        try {
            source.setResult(helper.optionsFromResource())
        } catch (e: Exception) {
            source.setException(e)
        }
    }
}
