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

/** The crashlytics plugin's Pigeon host API. */
class CrashlyticsInstanceHost {
    interface CrashlyticsInstanceWrapper

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = com.google.android.gms.common.api.internal.w_2.p(exception)
    }
}

/** The crashlytics plugin's host: fetch answers the log lines kept for the next report. */
open class CrashlyticsInstance(@JvmField val crashlytics: CrashlyticsHost) : CrashlyticsInstanceHost.CrashlyticsInstanceWrapper {
    fun fetch(): Any? = ArrayList(crashlytics.lines)
}
