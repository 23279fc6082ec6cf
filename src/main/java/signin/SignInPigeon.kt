package signin

/** google_sign_in's Pigeon host API under another name. */
class SignInPigeon {
    interface Wrapper

    class Failure(code: String, message: String?) : snapshot.SnapshotApi.FlutterError(null, code, message)

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = unnamed.PigeonUtils.wrapError(exception)
    }
}
