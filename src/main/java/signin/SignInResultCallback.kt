package signin

/** The Pigeon result of an interactive sign-in, answered from the activity result (JOINS R15). */
typealias SignInResultCallback = auth.AuthResultCallback
