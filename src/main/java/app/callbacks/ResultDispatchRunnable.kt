package app.callbacks

import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultRegistry
import contract.ResultContract
import imagepicker.CrashlyticsHost

class ResultDispatchRunnable : Runnable {
    val variant: Int
    val target: Any?
    val requestCode: Int
    val payload: Any?

    constructor(target: Any?, requestCode: Int, variant: Int, payload: Any?) {
        this.variant = variant
        this.target = target
        this.requestCode = requestCode
        this.payload = payload
    }

    override fun run() {
        when (variant) {
            0 -> {
                val registry: ActivityResultRegistry = target as ComponentActivity.ResultRegistry
                val pendingResult = payload as ResultContract.PendingResult
                val result = pendingResult.value
                // A requestCode with no key is ignored.
                val key = registry.a[requestCode]
                if (key != null) {
                    val callback = registry.e[key]
                    // With no usable callback, the key leaves g and the result is kept in f
                    // instead of being delivered.
                    if (callback == null || callback.a == null) {
                        registry.g.remove(key)
                        registry.f[key] = result
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val callbackRef = callback.a as ActivityResultCallback<Any?>
                        val dispatch = registry.d
                        // The result is delivered only if the key was still in d, so each entry in
                        // d gets it at most once.
                        if (dispatch.remove(key)) {
                            callbackRef.onActivityResult(result)
                        }
                    }
                }
                return
            }
            else -> {
                val host = target as CrashlyticsHost
                val intent = payload as Intent?
                if (requestCode == -1 && intent != null) {
                    val collected = host.collectFiles(intent, false)
                    // A null from collectFiles means at least one selected image had no valid URI.
                    if (collected == null) {
                        host.emitError(
                            "missing_valid_image_uri",
                            "Cannot find at least one of the selected images."
                        )
                    } else {
                        host.uploadAllImageFiles(collected)
                    }
                } else {
                    host.emitCancelled(null)
                }
                return
            }
        }
    }
}
