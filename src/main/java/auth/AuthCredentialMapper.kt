package auth

import com.google.firebase.auth.AuthCredential

object AuthCredentialMapper {
    /** The SDK credential as the Dart side reads it. */
    @JvmStatic
    fun map(credential: Any?): Map<String, Any?> {
        val c = credential as AuthCredential
        return mapOf("providerId" to c.provider, "signInMethod" to c.signInMethod, "accessToken" to c.accessToken)
    }
}
