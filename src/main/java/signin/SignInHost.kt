package signin

import unnamed.PigeonUtils

typealias SignInCallback = auth.AuthResultCallback

/** google_sign_in's Pigeon host API. */
class SignInHost {
    interface SignInWrapper

    interface Api

    /** The scopes and the server client id a new client asks for. */
    class InitParams(@JvmField val scopes: List<String>, @JvmField val serverClientId: String?)

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = PigeonUtils.wrapError(exception)
    }
}
