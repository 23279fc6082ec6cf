/*
 * Builds the errors the Dart side receives. wrap keeps a FlutterError as it is and turns any other
 * exception, null included, into one with code unknown. noCurrentUser and invalidCredential give
 * fixed codes for no signed-in user and for a malformed credential. Every other member forwards to
 * one of these.
 */
package auth

import snapshot.SnapshotApi

object AuthErrors {
    /** A FlutterError for the Dart side; one already made passes through. */
    @JvmStatic
    fun wrap(exception: Exception?): SnapshotApi.FlutterError =
        exception as? SnapshotApi.FlutterError
            ?: SnapshotApi.FlutterError(null, "unknown", exception?.message ?: "An unknown error occurred.")

    @JvmStatic
    fun fromException(exception: Exception?) = wrap(exception)

    @JvmStatic
    fun convert(exception: Exception?) = wrap(exception)

    @JvmStatic
    fun toFlutter(exception: Exception?) = wrap(exception)

    @JvmStatic
    fun toFlutterError(exception: Exception?) = wrap(exception)

    @JvmStatic
    fun noCurrentUser() = authplugin.CredentialApi.ApiError("no-current-user", "No user currently signed in.")

    @JvmStatic
    fun invalidCredential() = authplugin.CredentialApi.ApiError("invalid-credential", "The supplied auth credential is malformed.")

    @JvmStatic
    fun noUser() = noCurrentUser()

    @JvmStatic
    fun noCredential() = invalidCredential()
}
