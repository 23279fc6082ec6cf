package localauth

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.hardware.biometrics.BiometricManager

/** local_auth's plugin: the device's biometric manager, where it has one. */
open class LocalAuthHost(context: Context) : persistence.AuthPersistenceStore(), LocalAuthApi.HostApi, AuthMessages.HostApi {
    @JvmField
    var biometricManager: BiometricManager? = context.getSystemService(BiometricManager::class.java)

    init {
        authenticator = persistence.AuthPersistenceStore.BiometricCheck { biometricManager!!.canAuthenticate(it) }
    }

    @JvmField
    var keyguardManager: KeyguardManager? = context.getSystemService(KeyguardManager::class.java)

    /** The activity the plugin is attached to and its lifecycle, set by the host. */
    @JvmField
    var activity: Activity? = null

    @JvmField
    var lifecycle: androidx.lifecycle.Lifecycle? = null

    /** The authentication being shown. */
    @JvmField
    var authHelper: AuthPersistenceObserver? = null

    /** Whether the device can authenticate at all: with its credential, or with a biometric. */
    fun checkCredentialManagerAvailability() =
        keyguardManager?.isDeviceSecure == true ||
            biometricManager?.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
}
