package signin

/** google_sign_in's Pigeon host API under another name. */
class SignInMessages {
    interface HostApi

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = unnamed.PigeonUtils.wrapError(exception)
    }
}
