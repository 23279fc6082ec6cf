package auth

/** firebase_auth's Pigeon API types. */
class CredentialApi {
    interface AuthUserHost

    interface AuthProviderHost

    interface AuthHostCallbackInterface

    /** The app a call is for, by the name the Dart side gives it. */
    class AuthApp(appName: String) : authplugin.CredentialApi.AuthCredentialHolder(appName)

    /** A credential as the Dart side sends it. */
    class AuthCredentialHolder(
        @JvmField val providerId: String?,
        @JvmField val signInMethod: String?,
        @JvmField val accessToken: String?,
    )

    open class ApiError(code: String, message: String) : snapshot.SnapshotApi.FlutterError(null, code, message)

    /** The result of a call that returns nothing. */
    interface TaskAwaiter {
        fun success()
        fun error(error: Throwable)
    }

    interface TaskCallback : TaskAwaiter

    companion object {
        /** TOTP secrets by their key, kept until an enrollment assertion is made from one. */
        @JvmField
        val secrets: MutableMap<String?, Any?> = HashMap()
    }
}
