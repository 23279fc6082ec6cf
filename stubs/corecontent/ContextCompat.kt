// Stand-in for androidx.core's ContextCompat: this process's permission check (0 granted, -1 denied).
package corecontent

import android.content.Context
import android.os.Process

object ContextCompat {
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String) =
        context.checkPermission(permission, Process.myPid(), Process.myUid())
}
