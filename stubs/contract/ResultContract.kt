// Stand-in for AndroidX Activity's ActivityResultContract: the Intent a launch starts, a result known
// without launching (PendingResult, its SynchronousResult), and how the activity result is read.
package contract

import android.content.Context
import android.content.Intent

abstract class ResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent

    open fun getSynchronousResult(context: Context, input: I): PendingResult? = null

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    class PendingResult(@JvmField val value: Any?)
}
