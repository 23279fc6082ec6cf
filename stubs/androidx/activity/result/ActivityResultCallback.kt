// Stand-in for AndroidX Activity's result callback (JOINS R23 home; activityresult.ResultCallback extends it).
package androidx.activity.result

fun interface ActivityResultCallback<O> {
    fun onActivityResult(result: O)
}
