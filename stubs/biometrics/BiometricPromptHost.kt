// Stand-in for AndroidX Biometric's BiometricPrompt (the device's prompt is not rebuilt): it keeps the
// prompt it was asked to show; the user's answer reaches the callback from the device.
package biometrics

import androidx.fragment.app.FragmentActivity
import java.util.concurrent.Executor

class BiometricPromptHost(
    @JvmField val activity: FragmentActivity,
    @JvmField val executor: Executor,
    @JvmField val callback: AuthenticationCallback,
) {
    /** The prompt being shown, or null. */
    @JvmField
    var shown: PromptInfo? = null

    fun authenticate(info: PromptInfo) {
        shown = info
    }

    /** What the prompt shows and whether the device credential may stand in for a biometric. */
    class PromptInfo(@JvmField val title: String?, @JvmField val reason: String?, @JvmField val allowCredentials: Boolean)

    interface AuthenticationCallback {
        fun onAuthenticationSucceeded()

        fun onAuthenticationError(errorCode: Int, message: CharSequence?)
    }
}
