package auth

import authmodel.PhoneCredential
import com.google.firebase.auth.AuthCredential

object AuthCredentialMapper {
    /** The SDK credential as the Dart side reads it. */
    @JvmStatic
    fun map(credential: Any?): Map<String, Any?> {
        val c = credential as AuthCredential
        return mapOf("providerId" to c.provider, "signInMethod" to c.signInMethod, "accessToken" to c.accessToken)
    }

    /** The SDK credential for a credential map from the Dart side; none without a sign-in method. */
    @JvmStatic
    fun fromMap(map: Map<*, *>?): AuthCredential? {
        val method = map?.get("signInMethod") as String? ?: return null
        if (method == "phone") return PhoneCredential.create(map["verificationId"] as String?, map["smsCode"] as String?)
        return AuthCredential(map["providerId"] as String? ?: method, method, map["accessToken"] as String?)
    }

    @JvmStatic
    fun toCredential(map: Map<*, *>?) = fromMap(map)

    @JvmStatic
    fun toMessage(credential: AuthCredential) = map(credential)
}
