package mediahost

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.callbacks.ResultSenderRunnable

/** Hands a captured image's path to the pending pick's callback: the path on RESULT_OK, else null. */
class ImagePickerHost {
    @JvmField
    var pendingEntry: PendingEntry? = null

    /** The activity result of the pending pick, handed on at the main thread's next turn. */
    fun onActivityResult(resultCode: Int) {
        val entry = pendingEntry ?: return
        Handler(Looper.getMainLooper()).post(ResultSenderRunnable(entry, this, resultCode))
    }

    /** Clears the pending pick, so that a new one can start. */
    fun prepare() {
        pendingEntry?.resultPath = null
        pendingEntry = null
    }

    fun onImageResult(path: String?, callback: (String?) -> Unit, resultCode: Int) =
        callback(if (resultCode == Activity.RESULT_OK) path else null)

    class PendingEntry(var resultPath: String?, val callback: (String?) -> Unit)
}
