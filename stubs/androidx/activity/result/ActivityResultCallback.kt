// Stand-in for AndroidX Activity's result callback (home; activityresult.ResultCallback extends it).
package androidx.activity.result

fun interface ActivityResultCallback<O> {
    fun onActivityResult(result: O)
}
