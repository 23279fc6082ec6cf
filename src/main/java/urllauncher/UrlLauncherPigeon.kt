package urllauncher

/** url_launcher's Pigeon host API. */
class UrlLauncherPigeon {
    interface HostApi

    /** A launch needs a foreground activity. */
    class ActivityMissingError : snapshot.SnapshotApi.FlutterError(null, "NO_ACTIVITY", "Launching a URL requires a foreground activity.")

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = unnamed.PigeonUtils.wrapError(exception)
    }
}
