package signin

import com.google.android.gms.common.api.internal.w_2

typealias SignInCallback = auth.AuthResultCallback

/** google_sign_in's Pigeon host API. */
class SignInHost {
    interface SignInWrapper

    interface Api

    /** The scopes and the server client id a new client asks for. */
    class InitParams(@JvmField val scopes: List<String>, @JvmField val serverClientId: String?)

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = w_2.p(exception)
    }
}
