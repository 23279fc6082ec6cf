package authexceptions

import snapshot.SnapshotApi

/** A multi-factor call for an app that has no signed-in user. */
class NoSignedInUserException : SnapshotApi.FlutterError(null, "no-current-user", "No user currently signed in.")
