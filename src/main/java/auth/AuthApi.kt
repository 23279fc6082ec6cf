package auth

/** firebase_auth's Pigeon result (JOINS R12); AuthResultCallback is the one implementation. */
class AuthApi {
    interface ResultCallback {
        fun success(value: Any?)

        fun error(error: Throwable)
    }
}
