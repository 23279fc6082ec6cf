package auth

/** firebase_auth's Pigeon result; AuthResultCallback is the one implementation. */
class AuthApi {
    interface ResultCallback {
        fun success(value: Any?)

        fun error(error: Throwable)
    }
}
