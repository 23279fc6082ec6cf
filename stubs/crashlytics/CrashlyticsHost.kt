// Stand-in for Firebase Crashlytics (the crash-report service is not rebuilt): the custom log lines
// kept for the next report.
package crashlytics

open class CrashlyticsHost {
    @JvmField
    val lines = ArrayList<String?>()

    fun log(message: String?) {
        lines.add(message)
    }

    /** Receives each log line. */
    interface CrashlyticsCallback {
        fun onLog(message: String?)
    }
}
