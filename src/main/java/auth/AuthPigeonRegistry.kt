package auth

import authcore.Credential
import credentials.CredentialException

/** The host that turns credentials from the Dart side into the SDK's. */
open class AuthPigeonRegistry : CredentialApi.AuthProviderHost {
    companion object {
        /** Multi-factor assertions by id: stored for sign-in and enrollment, read when resolving. */
        @JvmField
        val assertions: MutableMap<String, Any?> = HashMap()

        @JvmStatic
        val credentials get() = assertions

        /** Signed-in users kept by id, to be signed in again by that id. */
        @JvmField
        val sessions: MutableMap<String?, Any?> = HashMap()

        /** The reload of the app's signed-in user; none is a no-current-user error. */
        @JvmStatic
        fun getAuthResult(app: authplugin.CredentialApi.AuthCredentialHolder?) =
            authmodel.FirebaseAuthResult(AuthPigeonHost.userFrom(app) ?: throw AuthErrors.noCurrentUser())

        /** Multi-factor resolvers by id, kept for the sign-in they resolve. */
        @JvmField
        val resolvers: MutableMap<String, Any?> = HashMap()

        /** The second factors of the app's signed-in user. */
        @JvmStatic
        fun multiFactorFor(app: authplugin.CredentialApi.AuthCredentialHolder?): authmodel.FactorEnrollment =
            (AuthPigeonHost.userFrom(app) ?: throw authexceptions.NoSignedInUserException()).multiFactor

        @JvmStatic
        fun parseCredential(holder: CredentialApi.AuthCredentialHolder?): Credential {
            val method = holder?.signInMethod
                ?: throw CredentialException("invalid-credential", "The supplied auth credential is malformed.")
            return Credential(com.google.firebase.auth.AuthCredential(holder.providerId ?: method, method, holder.accessToken))
        }
    }
}
