package credentials

import auth.AuthCredentialMapper

/** An auth result as the Dart side reads it: the user and the credential. */
object NotificationOptionsAdapter {
    @JvmStatic
    fun toCredential(result: authresult.FirebaseAuthResult): Map<String, Any?> =
        mapOf("user" to result.userId, "credential" to result.credential?.let { AuthCredentialMapper.map(it) })
}
