package auth

import snapshot.SnapshotApi

object AuthErrors {
    /** A FlutterError for the Dart side; one already made passes through. */
    @JvmStatic
    fun wrap(exception: Exception?): SnapshotApi.FlutterError =
        exception as? SnapshotApi.FlutterError
            ?: SnapshotApi.FlutterError(null, "unknown", exception?.message ?: "An unknown error occurred.")
}
