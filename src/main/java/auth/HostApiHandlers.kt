/*
 * Routes each message on a FirebaseAuthHostApi channel to one auth api method. The message is a
 * list holding the app at index 0 and that method's arguments after it. onMessage wraps the
 * channel reply in a Result, and the subclass's call picks the method from n. The api answers
 * through that Result, so each handler only unpacks and forwards.
 */
package auth

import authplugin.CredentialApi.AuthCredentialHolder
import channels.MessageChannel

/**
 * A FirebaseAuthHostApi channel's handler: reads the app and the arguments off the message and hands
 * them, with a result that replies on the channel, to the api method its class and number stand for.
 */
abstract class HostApiHandler(@JvmField val api: GeneratedAndroidFirebaseAuth.FirebaseAuthHostApi, @JvmField val n: Int) : MessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: MessageChannel.Reply<Any?>) {
        // A message that is not a List fails this cast, so the api is never reached.
        val args = message as List<*>
        // The whole list goes on, not just its tail, so every subclass reads its own arguments
        // from index 1 on.
        call(args[0] as AuthCredentialHolder, args, GeneratedAndroidFirebaseAuth.Result(reply))
    }

    /**
     * The app is already cast, and n alone picks the api method, because every subclass switches
     * on it.
     */
    abstract fun call(app: AuthCredentialHolder, args: List<*>, result: GeneratedAndroidFirebaseAuth.Result)
}

class u_2(api: GeneratedAndroidFirebaseAuth.FirebaseAuthHostApi, n: Int) : HostApiHandler(api, n) {
    /**
     * Any n other than 0 or 1, for example 2 or 5, falls to the else branch and creates a user,
     * with args[1] as the email and args[2] as the password.
     */
    override fun call(app: AuthCredentialHolder, args: List<*>, result: GeneratedAndroidFirebaseAuth.Result) = when (n) {
        0 -> api.registerIdTokenListener(app, result)
        // The settings map is cast as nullable, so a null second element reaches setSettings as
        // null.
        1 -> api.setSettings(app, args[1] as Map<*, *>?, result)
        else -> api.createUserWithEmailAndPassword(app, args[1] as String, args[2] as String, result)
    }
}

class v_2(api: GeneratedAndroidFirebaseAuth.FirebaseAuthHostApi, n: Int) : HostApiHandler(api, n) {
    /**
     * Example: n 1 with args [app, "abc"] calls verifyPasswordResetCode with "abc".
     */
    override fun call(app: AuthCredentialHolder, args: List<*>, result: GeneratedAndroidFirebaseAuth.Result) = when (n) {
        0 -> api.signInWithEmailAndPassword(app, args[1] as String, args[2] as String, result)
        1 -> api.verifyPasswordResetCode(app, args[1] as String, result)
        else -> api.signInAnonymously(app, result)
    }
}

class w_2(api: GeneratedAndroidFirebaseAuth.FirebaseAuthHostApi, n: Int) : HostApiHandler(api, n) {
    /**
     * signInWithCredential takes the credential as a nullable map.
     */
    override fun call(app: AuthCredentialHolder, args: List<*>, result: GeneratedAndroidFirebaseAuth.Result) = when (n) {
        0 -> api.signInWithEmailLink(app, args[1] as String, args[2] as String, result)
        1 -> api.registerAuthStateListener(app, result)
        else -> api.signInWithCredential(app, args[1] as Map<*, *>?, result)
    }
}

class x_2(api: GeneratedAndroidFirebaseAuth.FirebaseAuthHostApi, n: Int) : HostApiHandler(api, n) {
    override fun call(app: AuthCredentialHolder, args: List<*>, result: GeneratedAndroidFirebaseAuth.Result) = when (n) {
        0 -> api.signInWithProvider(app, args[1] as String, result)
        1 -> api.verifyPhoneNumber(app, args[1] as String, result)
        else -> api.signInWithCustomToken(app, args[1] as String, result)
    }
}

class y_2(api: GeneratedAndroidFirebaseAuth.FirebaseAuthHostApi, n: Int) : HostApiHandler(api, n) {
    /**
     * n 0 signs out and ignores the other elements; every other n reads a code from args[1].
     */
    override fun call(app: AuthCredentialHolder, args: List<*>, result: GeneratedAndroidFirebaseAuth.Result) =
        if (n == 0) api.signOut(app, result) else api.revokeTokenWithAuthorizationCode(app, args[1] as String, result)
}

class z_2(api: GeneratedAndroidFirebaseAuth.FirebaseAuthHostApi, n: Int) : HostApiHandler(api, n) {
    /**
     * The port is cast to Number and then converted with toLong, so the codec's Int and Long both
     * work.
     */
    override fun call(app: AuthCredentialHolder, args: List<*>, result: GeneratedAndroidFirebaseAuth.Result) =
        if (n == 0) api.fetchSignInMethodsForEmail(app, args[1] as String, result)
        else api.useEmulator(app, args[1] as String, (args[2] as Number).toLong(), result)
}

class a0_2(api: GeneratedAndroidFirebaseAuth.FirebaseAuthHostApi, n: Int) : HostApiHandler(api, n) {
    override fun call(app: AuthCredentialHolder, args: List<*>, result: GeneratedAndroidFirebaseAuth.Result) =
        if (n == 0) api.sendPasswordResetEmail(app, args[1] as String, result) else api.applyActionCode(app, args[1] as String, result)
}

class b0_2(api: GeneratedAndroidFirebaseAuth.FirebaseAuthHostApi, n: Int) : HostApiHandler(api, n) {
    override fun call(app: AuthCredentialHolder, args: List<*>, result: GeneratedAndroidFirebaseAuth.Result) =
        if (n == 0) api.sendSignInLinkToEmail(app, args[1] as String, result) else api.checkActionCode(app, args[1] as String, result)
}

class c0_2(api: GeneratedAndroidFirebaseAuth.FirebaseAuthHostApi, n: Int) : HostApiHandler(api, n) {
    /**
     * The language code is cast as nullable, so null can be passed on.
     */
    override fun call(app: AuthCredentialHolder, args: List<*>, result: GeneratedAndroidFirebaseAuth.Result) =
        if (n == 0) api.setLanguageCode(app, args[1] as String?, result)
        else api.confirmPasswordReset(app, args[1] as String, args[2] as String, result)
}
