/*
 * Posts a deferred result from one of two sources, with the variant fixed by which constructor is
 * used. Variant 0 reports a failed intent-sender launch to the registry as a cancelled result
 * whose intent carries the exception. Variant 1 prepares the host, then passes it a pending picker
 * entry's result path and callback.
 */
package app.callbacks

import android.content.IntentSender
import androidx.activity.result.ActivityResultRegistry
import mediahost.ImagePickerHost

class ResultSenderRunnable : Runnable {
    val variant: Int
    val target: Any
    val requestCode: Int
    val payload: Any

    constructor(target: ComponentActivity.ResultRegistry, requestCode: Int, payload: IntentSender.SendIntentException) {
        this.variant = 0
        this.target = target
        this.requestCode = requestCode
        this.payload = payload
    }

    constructor(target: ImagePickerHost.PendingEntry, payload: ImagePickerHost, requestCode: Int) {
        this.variant = 1
        this.target = target
        this.payload = payload
        this.requestCode = requestCode
    }

    override fun run() {
        when (variant) {
            0 -> {
                val registry: ActivityResultRegistry = target as ComponentActivity.ResultRegistry
                val exception = payload as IntentSender.SendIntentException
                // The result code is RESULT_CANCELED, and the exception travels as an extra under
                // a fixed key, so the receiver can tell the launch failed.
                registry.dispatchResult(
                        requestCode,
                        android.app.Activity.RESULT_CANCELED,
                        android.content.Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra(
                            "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                            exception
                        )
                )
                return
            }
            else -> {
                val entry = target as ImagePickerHost.PendingEntry
                val host = payload as ImagePickerHost
                val resultPath = entry.resultPath
                // prepare() runs before onImageResult, so the host is set up by the time the
                // result arrives.
                host.prepare()
                host.onImageResult(resultPath, entry.callback, requestCode)
                return
            }
        }
    }
}
