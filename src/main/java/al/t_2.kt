package al

import authplugin.CredentialApi.AuthCredentialHolder
import channels.ChannelReply
import channels.StandardCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/** firebase_auth's Pigeon FirebaseAuthHostApi: the host interface, its codec and its result. */
class t_2 {
    /** The host side of the FirebaseAuthHostApi channels; each call answers through its result. */
    interface b_2 {
        fun registerIdTokenListener(app: AuthCredentialHolder, result: e0_2)
        fun registerAuthStateListener(app: AuthCredentialHolder, result: e0_2)
        fun useEmulator(app: AuthCredentialHolder, host: String, port: Long, result: e0_2)
        fun applyActionCode(app: AuthCredentialHolder, code: String, result: e0_2)
        fun checkActionCode(app: AuthCredentialHolder, code: String, result: e0_2)
        fun confirmPasswordReset(app: AuthCredentialHolder, code: String, newPassword: String, result: e0_2)
        fun createUserWithEmailAndPassword(app: AuthCredentialHolder, email: String, password: String, result: e0_2)
        fun signInAnonymously(app: AuthCredentialHolder, result: e0_2)
        fun signInWithCredential(app: AuthCredentialHolder, input: Map<*, *>?, result: e0_2)
        fun signInWithCustomToken(app: AuthCredentialHolder, token: String, result: e0_2)
        fun signInWithEmailAndPassword(app: AuthCredentialHolder, email: String, password: String, result: e0_2)
        fun signInWithEmailLink(app: AuthCredentialHolder, email: String, emailLink: String, result: e0_2)
        fun signInWithProvider(app: AuthCredentialHolder, providerId: String, result: e0_2)
        fun signOut(app: AuthCredentialHolder, result: e0_2)
        fun fetchSignInMethodsForEmail(app: AuthCredentialHolder, email: String, result: e0_2)
        fun sendPasswordResetEmail(app: AuthCredentialHolder, email: String, result: e0_2)
        fun sendSignInLinkToEmail(app: AuthCredentialHolder, email: String, result: e0_2)
        fun setLanguageCode(app: AuthCredentialHolder, languageCode: String?, result: e0_2)
        fun setSettings(app: AuthCredentialHolder, settings: Map<*, *>?, result: e0_2)
        fun verifyPasswordResetCode(app: AuthCredentialHolder, code: String, result: e0_2)
        fun verifyPhoneNumber(app: AuthCredentialHolder, phoneNumber: String, result: e0_2)
        fun revokeTokenWithAuthorizationCode(app: AuthCredentialHolder, authorizationCode: String, result: e0_2)
    }

    /** The standard codec, with the app a call is for as type 128 (its name). */
    class c_2 private constructor() : StandardCodec() {
        override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
            if (value !is AuthCredentialHolder) return super.writeValue(stream, value)
            stream.write(128)
            writeValue(stream, value.appName)
        }

        override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? =
            if (type.toInt() and 0xff == 128) AuthCredentialHolder(readValue(buffer) as String) else super.readValueOfType(type, buffer)

        companion object {
            @JvmField
            val d = c_2()
        }
    }

    /** A call's result: success replies [value], an error the Pigeon error list. */
    open class e0_2(reply: ChannelReply<Any?>) : auth.AuthResultCallback(ArrayList(), reply)
}
