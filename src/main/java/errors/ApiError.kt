package errors

/** The wakelock plugin's Pigeon error: the shared FlutterError. */
typealias ApiError = snapshot.SnapshotApi.FlutterError
