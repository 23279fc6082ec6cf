// Stand-in for the analytics/ads SDK's device check: whether the app runs on an emulator.
package sdk

import android.os.Build

object DeviceFlags {
    @JvmStatic
    fun check() = Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
}
