package auth

/** firebase_auth's Pigeon API types (JOINS R12). */
class CredentialApi {
    interface AuthUserHost

    interface AuthProviderHost

    /** A credential as the Dart side sends it. */
    class AuthCredentialHolder(
        @JvmField val providerId: String?,
        @JvmField val signInMethod: String?,
        @JvmField val accessToken: String?,
    )

    /** The result of a call that returns nothing. */
    interface TaskAwaiter {
        fun success()
        fun error(error: Throwable)
    }
}
