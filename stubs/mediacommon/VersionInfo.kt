// Stand-in for the media library's Util.SDK_INT.
package mediacommon

import android.os.Build

object VersionInfo {
    val sdkInt = Build.VERSION.SDK_INT
}
