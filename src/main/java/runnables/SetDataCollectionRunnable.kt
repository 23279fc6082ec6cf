package runnables

import appcore.AppInstance
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * firebase_core's setAutomaticDataCollectionEnabled (kind 7) on the plugin's pool: completes the
 * source with its outcome.
 */
class SetDataCollectionRunnable(private val name: String?, private val enabled: Boolean?, private val source: TaskCompletionSource<Any?>, kind: Int) : Runnable {
    override fun run() {
        try {
            AppInstance.forName(name!!).automaticDataCollectionEnabled = enabled!!
            source.setResult(null)
        } catch (e: Exception) {
            source.setException(e)
        }
    }
}
