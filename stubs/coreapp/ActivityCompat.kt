// Stand-in for androidx.core's ActivityCompat: the runtime permission request.
package coreapp

import android.app.Activity

object ActivityCompat {
    @JvmStatic
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) =
        activity.requestPermissions(permissions, requestCode)
}
