package signin

/** The Pigeon result of an interactive sign-in, answered from the activity result. */
typealias SignInResultCallback = auth.AuthResultCallback
