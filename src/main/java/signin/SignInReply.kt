package signin

/** The void result of a sign-in call, answered when its task completes. */
typealias SignInReply = auth.PendingResultCallback
