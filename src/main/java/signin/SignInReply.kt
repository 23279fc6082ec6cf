package signin

/** The void result of a sign-in call, answered when its task completes (JOINS R15). */
typealias SignInReply = auth.PendingResultCallback
