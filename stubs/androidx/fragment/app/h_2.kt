// Stand-in for an R8-merged lambda class: kind 7 runs firebase_core's setAutomaticDataCollectionEnabled
// on the plugin's pool and completes the source with its outcome.
package androidx.fragment.app

import appcore.AppInstance
import com.google.android.gms.tasks.TaskCompletionSource

class h_2(private val name: String?, private val enabled: Boolean?, private val source: TaskCompletionSource<Any?>, kind: Int) : Runnable {
    override fun run() {
        try {
            AppInstance.forName(name!!).automaticDataCollectionEnabled = enabled!!
            source.setResult(null)
        } catch (e: Exception) {
            source.setException(e)
        }
    }
}
