package signin

typealias SignInCallback = auth.AuthResultCallback

/** google_sign_in's Pigeon host API. */
class SignInHost {
    interface SignInWrapper
}
