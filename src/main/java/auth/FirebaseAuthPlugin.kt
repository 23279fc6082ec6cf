/*
 * Answers each FirebaseAuthHostApi call on the FirebaseAuth instance of the app it names. Calls
 * that start an SDK task answer through answer and AuthTaskListener once the task completes. Calls
 * that change a setting or sign out answer at once. The listener and phone calls instead build a
 * named event channel on the messenger kept at attach, answer with its name, and store a cancel
 * action in streams, which detach hands to clearAll.
 */
package auth

import app.compat.ViewVisibilityUtils
import appcore.AppInstance
import channels.BinaryMessenger
import channels.EventChannel
import authplugin.CredentialApi.AuthCredentialHolder
import authplugin.UserParser
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import handlers.StreamHandlers
import plugin.binding.FlutterPlugin

/** The firebase_auth plugin: serves the FirebaseAuthHostApi channels, and the event channels it hands out, while attached. */
class FirebaseAuthPlugin : FlutterPlugin, GeneratedAndroidFirebaseAuth.FirebaseAuthHostApi {
    /**
     * Null until onAttachedToEngine; the !! in eventChannel makes a listener or phone registration
     * before attach throw.
     */
    private var messenger: BinaryMessenger? = null
    private val streams = StreamHandlers()

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        messenger = binding.binaryMessenger
        // Hands this host to setUpFirebaseAuthHostApi with the engine's messenger; detach passes
        // null in its place with the same messenger.
        ViewVisibilityUtils.setUpFirebaseAuthHostApi(binding.binaryMessenger, this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        ViewVisibilityUtils.setUpFirebaseAuthHostApi(binding.binaryMessenger, null)
        streams.clearAll()
    }

    /**
     * Each call resolves the app by name again, so the plugin caches no FirebaseAuth; only
     * userStream keeps the instance it resolved.
     */
    private fun auth(app: AuthCredentialHolder) = FirebaseAuth.getInstance(AppInstance.forName(app.appName))

    /** Answers once the task completes: a user as the Pigeon user list, any other value as it is. */
    private fun answer(task: Task<Any?>, result: GeneratedAndroidFirebaseAuth.Result) {
        // Kind 0 is passed, but AuthTaskListener answers every kind alike. A failed task answers
        // result.error with the wrapped exception, and a FirebaseUser result answers as the
        // encoded Pigeon user list.
        task.addOnCompleteListener(AuthTaskListener(result, 0))
    }

    /** Serves the event channel the Dart side listens on for this app's stream of the given kind, and answers its name. */
    private fun eventChannel(kind: String, app: AuthCredentialHolder, result: GeneratedAndroidFirebaseAuth.Result, handler: EventChannel.StreamHandler) {
        // For app secondary and kind auth-state this is
        // plugins.flutter.io/firebase_auth/auth-state/secondary; registering the same kind for the
        // same app again yields the same name.
        val name = "plugins.flutter.io/firebase_auth/$kind/${app.appName}"
        val channel = EventChannel(messenger!!, name)
        channel.setStreamHandler(handler)
        // The cancel action unhooks the handler from the channel and also calls its onCancel, so a
        // user stream's auth listener is removed even if the Dart side never cancelled.
        streams.cancels.add(Runnable { channel.setStreamHandler(null); handler.onCancel(null) })
        // The name is answered only after the handler is set, so a listen sent after the answer
        // finds it.
        result.success(name)
    }

    /** Sends the app's user (the Pigeon user list, null when signed out) on listen and after each change. */
    private fun userStream(app: AuthCredentialHolder) = object : EventChannel.StreamHandler {
        // Resolved once, when the handler is made, so adding and removing the listener act on the
        // same instance.
        val auth = auth(app)
        var listener: FirebaseAuth.AuthStateListener? = null

        override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
            // A signed-out state sends null, not an empty list. The listener is kept so that
            // onCancel can remove exactly this one.
            listener = FirebaseAuth.AuthStateListener { events.success(it.currentUser?.let { user -> UserParser.encode(UserParser.parseUser(user)) }) }
                .also { auth.addAuthStateListener(it) }
        }

        override fun onCancel(arguments: Any?) {
            listener?.let { auth.removeAuthStateListener(it) }
            listener = null
        }
    }

    /**
     * Serves the same user stream as the auth-state registration, driven by auth state changes,
     * only under the id-token channel name.
     */
    override fun registerIdTokenListener(app: AuthCredentialHolder, result: GeneratedAndroidFirebaseAuth.Result) = eventChannel("id-token", app, result, userStream(app))

    override fun registerAuthStateListener(app: AuthCredentialHolder, result: GeneratedAndroidFirebaseAuth.Result) = eventChannel("auth-state", app, result, userStream(app))

    /** On listen, sends the code-sent event with its verification id, or the verification failure. */
    override fun verifyPhoneNumber(app: AuthCredentialHolder, phoneNumber: String, result: GeneratedAndroidFirebaseAuth.Result) =
        eventChannel("phone", app, result, object : EventChannel.StreamHandler {
            override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
                // Verification starts on each listen, not when the registration is answered, and
                // only the task's single completion is sent.
                auth(app).verifyPhoneNumber(phoneNumber).addOnCompleteListener {
                    if (it.isSuccessful) return@addOnCompleteListener events.success(mapOf("name" to "codeSent", "verificationId" to it.result))
                    val error = AuthErrors.wrap(it.exception)
                    // The failure is wrapped first, so an exception that is not a FlutterError
                    // arrives with code unknown.
                    events.error(error.code, error.message, error.details)
                }
            }

            // Cancel stops nothing; a verification already started still completes and sends to
            // its sink.
            override fun onCancel(arguments: Any?) {}
        })

    override fun useEmulator(app: AuthCredentialHolder, host: String, port: Long, result: GeneratedAndroidFirebaseAuth.Result) {
        // port arrives as a Long and is narrowed with toInt. For 9099 that stays 9099, while
        // values past Int.MAX_VALUE wrap around.
        auth(app).useEmulator(host, port.toInt())
        // Answered with null at once, without waiting on the SDK.
        result.success(null)
    }

    override fun applyActionCode(app: AuthCredentialHolder, code: String, result: GeneratedAndroidFirebaseAuth.Result) = answer(auth(app).applyActionCode(code), result)

    override fun checkActionCode(app: AuthCredentialHolder, code: String, result: GeneratedAndroidFirebaseAuth.Result) = answer(auth(app).checkActionCode(code), result)

    /**
     * Uses the same checkActionCode task as checkActionCode, so both calls answer with the same
     * value.
     */
    override fun verifyPasswordResetCode(app: AuthCredentialHolder, code: String, result: GeneratedAndroidFirebaseAuth.Result) =
        answer(auth(app).checkActionCode(code), result)

    override fun confirmPasswordReset(app: AuthCredentialHolder, code: String, newPassword: String, result: GeneratedAndroidFirebaseAuth.Result) =
        answer(auth(app).confirmPasswordReset(code, newPassword), result)

    override fun createUserWithEmailAndPassword(app: AuthCredentialHolder, email: String, password: String, result: GeneratedAndroidFirebaseAuth.Result) =
        answer(auth(app).createUserWithEmailAndPassword(email, password), result)

    override fun signInWithEmailAndPassword(app: AuthCredentialHolder, email: String, password: String, result: GeneratedAndroidFirebaseAuth.Result) =
        answer(auth(app).signInWithEmailAndPassword(email, password), result)

    override fun signInAnonymously(app: AuthCredentialHolder, result: GeneratedAndroidFirebaseAuth.Result) = answer(auth(app).signInAnonymously(), result)

    override fun signInWithCredential(app: AuthCredentialHolder, input: Map<*, *>?, result: GeneratedAndroidFirebaseAuth.Result) {
        // fromMap gives null for a null map or for one without signInMethod. In that case
        // invalid-credential is answered and no sign-in task starts.
        val credential = AuthCredentialMapper.fromMap(input) ?: return result.error(AuthErrors.invalidCredential())
        answer(auth(app).signInWithCredential(credential), result)
    }

    /**
     * The provider id serves as both provider and sign-in method, with no access token.
     */
    override fun signInWithProvider(app: AuthCredentialHolder, providerId: String, result: GeneratedAndroidFirebaseAuth.Result) =
        answer(auth(app).signInWithCredential(AuthCredential(providerId, providerId, null)), result)

    override fun signInWithCustomToken(app: AuthCredentialHolder, token: String, result: GeneratedAndroidFirebaseAuth.Result) =
        answer(auth(app).signInWithCustomToken(token), result)

    override fun signInWithEmailLink(app: AuthCredentialHolder, email: String, emailLink: String, result: GeneratedAndroidFirebaseAuth.Result) =
        answer(auth(app).signInWithEmailLink(email, emailLink), result)

    override fun signOut(app: AuthCredentialHolder, result: GeneratedAndroidFirebaseAuth.Result) {
        // signOut returns nothing, so the call answers null right after it.
        auth(app).signOut()
        result.success(null)
    }

    override fun fetchSignInMethodsForEmail(app: AuthCredentialHolder, email: String, result: GeneratedAndroidFirebaseAuth.Result) =
        answer(auth(app).fetchSignInMethodsForEmail(email), result)

    override fun sendPasswordResetEmail(app: AuthCredentialHolder, email: String, result: GeneratedAndroidFirebaseAuth.Result) =
        answer(auth(app).sendPasswordResetEmail(email), result)

    override fun sendSignInLinkToEmail(app: AuthCredentialHolder, email: String, result: GeneratedAndroidFirebaseAuth.Result) =
        answer(auth(app).sendSignInLinkToEmail(email), result)

    override fun setLanguageCode(app: AuthCredentialHolder, languageCode: String?, result: GeneratedAndroidFirebaseAuth.Result) {
        auth(app).languageCode = languageCode
        result.success(languageCode)
    }

    override fun setSettings(app: AuthCredentialHolder, settings: Map<*, *>?, result: GeneratedAndroidFirebaseAuth.Result) {
        auth(app).settings = settings
        result.success(null)
    }

    override fun revokeTokenWithAuthorizationCode(app: AuthCredentialHolder, authorizationCode: String, result: GeneratedAndroidFirebaseAuth.Result) =
        answer(auth(app).revokeAccessToken(authorizationCode), result)
}
