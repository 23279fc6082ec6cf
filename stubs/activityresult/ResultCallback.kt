// Stand-in: the activity-result callback under the names its implementers use; onResult and
// dispatchValue are one method, each implementer overrides one of them.
package activityresult

import androidx.activity.result.ActivityResultCallback

interface ResultCallback<O> : ActivityResultCallback<O> {
    fun onResult(result: O): Unit = dispatchValue(result)

    fun dispatchValue(value: O): Unit = onResult(value)

    override fun onActivityResult(result: O): Unit = onResult(result)
}
