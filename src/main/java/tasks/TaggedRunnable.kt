package tasks

import com.google.android.gms.tasks.TaskCompletionSource
import messaging.MessagingHost
import messaging.MessagingTokenHelper

/** firebase_core's initializeApp (tag 2), run on the plugin's pool; the source gets its outcome. */
class TaggedRunnable(
    private val helper: MessagingTokenHelper,
    private val options: MessagingHost.Options,
    private val name: String,
    private val source: TaskCompletionSource<Any?>,
    private val tag: Int,
) : Runnable {
    override fun run() {
        try {
            source.setResult(helper.initializeApp(name, options))
        } catch (e: Exception) {
            source.setException(e)
        }
    }
}
