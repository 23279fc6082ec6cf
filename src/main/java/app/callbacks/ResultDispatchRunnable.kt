/*
 * Delivers a result from a posted runnable, in one of two ways chosen by variant. Variant 0 hands
 * an activity result to a callback registered in a result registry; any other variant hands an
 * image picker intent to a host. For variant 0, requestCode maps to a key, and the result goes
 * either to the callback or, when no callback is usable, into parsedPendingResults. In the picker
 * variant, only an OK code with an intent leads to file collection and upload; anything else
 * reports cancellation.
 */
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
                // An unknown requestCode has no key, so the result is dropped with no side effect.
                val key = registry.rcToKey[requestCode]
                if (key != null) {
                    val callback = registry.keyToCallback[key]
                    // With no usable callback, the key leaves pendingResults and the result is kept
                    // in parsedPendingResults instead of being delivered.
                    if (callback == null || callback.callback == null) {
                        registry.pendingResults.remove(key)
                        registry.parsedPendingResults[key] = result
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val callbackRef = callback.callback as ActivityResultCallback<Any?>
                        val dispatch = registry.launchedKeys
                        // The result is delivered only if the key was still in launchedKeys, so each
                        // entry in launchedKeys gets it at most once.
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
                    // A null from collectFiles means no selected image could be found, so the
                    // error code and message go to emitError instead of an upload.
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
