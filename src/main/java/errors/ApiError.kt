package errors

/** The wakelock plugin's Pigeon error: the shared FlutterError (JOINS R6). */
typealias ApiError = snapshot.SnapshotApi.FlutterError
