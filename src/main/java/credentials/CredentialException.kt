package credentials

import snapshot.SnapshotApi

/** A credential the Dart side sent that cannot be used. */
class CredentialException(code: String, message: String) : SnapshotApi.FlutterError(null, code, message)
