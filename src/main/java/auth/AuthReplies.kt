package auth

/** The Pigeon result and task listener under the names the user host API uses. */
typealias AuthUserListener = AuthResultCallback
typealias AuthReplyWrapper = AuthResultCallback
typealias AuthVoidReplyWrapper = AuthResultCallback
typealias AuthSignInListener = AuthTaskListener
typealias AuthActionListener = AuthTaskListener
typealias AuthTaskCallback = AuthResultCallback

/** firebase_auth's Pigeon results under another name: one that returns nothing, one that returns a value. */
class GeneratedAuthApi {
    interface VoidResult : CredentialApi.TaskAwaiter

    interface Result : AuthApi.ResultCallback
}

/** The FirebaseAuth of each app, by app name. */
object AuthInstances {
    @JvmStatic
    val instances: Map<String?, Any?>
        get() = appcore.AppInstance.all().associate { it.name to com.google.firebase.auth.FirebaseAuth.getInstance(it) }
}
