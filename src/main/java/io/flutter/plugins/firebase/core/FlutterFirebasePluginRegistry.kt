package io.flutter.plugins.firebase.core

import appcore.AppInstance
import com.google.android.gms.tasks.TaskCompletionSource

/** firebase_core's plugin registry: answers for an app once the app is known to be alive. */
object FlutterFirebasePluginRegistry {
    @JvmStatic
    fun completeIfAlive(app: AppInstance, source: TaskCompletionSource<Void?>) {
        try {
            app.ensureAlive()
            source.setResult(null)
        } catch (e: Exception) {
            source.setException(e)
        }
    }
}
