/*
 * Declares the contract between the FirebaseAuthHostApi channels and FirebaseAuthPlugin. Every
 * host method takes the app a call is for first and a Result last, and answers only through that
 * Result. The codec carries the app across the channel as a custom type.
 */
package auth

import authplugin.CredentialApi.AuthCredentialHolder
import channels.MessageChannel
import channels.StandardCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/** firebase_auth's Pigeon FirebaseAuthHostApi: the host interface, its codec and its result. */
class GeneratedAndroidFirebaseAuth {
    /** The host side of the FirebaseAuthHostApi channels; each call answers through its result. */
    interface FirebaseAuthHostApi {
        fun registerIdTokenListener(app: AuthCredentialHolder, result: Result)
        fun registerAuthStateListener(app: AuthCredentialHolder, result: Result)
        /**
         * port arrives as a Long; the plugin narrows it to Int.
         */
        fun useEmulator(app: AuthCredentialHolder, host: String, port: Long, result: Result)
        fun applyActionCode(app: AuthCredentialHolder, code: String, result: Result)
        fun checkActionCode(app: AuthCredentialHolder, code: String, result: Result)
        fun confirmPasswordReset(app: AuthCredentialHolder, code: String, newPassword: String, result: Result)
        fun createUserWithEmailAndPassword(app: AuthCredentialHolder, email: String, password: String, result: Result)
        fun signInAnonymously(app: AuthCredentialHolder, result: Result)
        fun signInWithCredential(app: AuthCredentialHolder, input: Map<*, *>?, result: Result)
        fun signInWithCustomToken(app: AuthCredentialHolder, token: String, result: Result)
        fun signInWithEmailAndPassword(app: AuthCredentialHolder, email: String, password: String, result: Result)
        fun signInWithEmailLink(app: AuthCredentialHolder, email: String, emailLink: String, result: Result)
        fun signInWithProvider(app: AuthCredentialHolder, providerId: String, result: Result)
        fun signOut(app: AuthCredentialHolder, result: Result)
        fun fetchSignInMethodsForEmail(app: AuthCredentialHolder, email: String, result: Result)
        fun sendPasswordResetEmail(app: AuthCredentialHolder, email: String, result: Result)
        fun sendSignInLinkToEmail(app: AuthCredentialHolder, email: String, result: Result)
        fun setLanguageCode(app: AuthCredentialHolder, languageCode: String?, result: Result)
        fun setSettings(app: AuthCredentialHolder, settings: Map<*, *>?, result: Result)
        fun verifyPasswordResetCode(app: AuthCredentialHolder, code: String, result: Result)
        /**
         * Answered with an event channel name, as the two register calls are, rather than with the
         * verification result.
         */
        fun verifyPhoneNumber(app: AuthCredentialHolder, phoneNumber: String, result: Result)
        fun revokeTokenWithAuthorizationCode(app: AuthCredentialHolder, authorizationCode: String, result: Result)
    }

    /** The standard codec, with the app a call is for as type 128 (its name). */
    class FirebaseAuthHostApiCodec private constructor() : StandardCodec() {
        override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
            // Anything but an app goes to the standard codec unchanged.
            if (value !is AuthCredentialHolder) return super.writeValue(stream, value)
            stream.write(128)
            // The app is written as the byte 128 followed by its name as a standard value. The
            // nested call takes the super path, since the name is a String.
            writeValue(stream, value.appName)
        }

        /**
         * The and 0xff reads the type byte as unsigned. 128 is stored as the signed byte -128, so
         * without the mask the app type would never match.
         */
        override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? =
            if (type.toInt() and 0xff == 128) AuthCredentialHolder(readValue(buffer) as String) else super.readValueOfType(type, buffer)

        /**
         * One shared codec: the private constructor leaves INSTANCE as the only way to get one.
         */
        companion object {
            @JvmField
            val INSTANCE = FirebaseAuthHostApiCodec()
        }
    }

    /** A call's result: success replies [value], an error the Pigeon error list. */
    open class Result(reply: MessageChannel.Reply<Any?>) : AuthResultCallback(ArrayList(), reply)
}
