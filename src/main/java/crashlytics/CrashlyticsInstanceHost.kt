package crashlytics

/** The crashlytics plugin's Pigeon host API. */
class CrashlyticsInstanceHost {
    interface CrashlyticsInstanceWrapper

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = unnamed.PigeonUtils.wrapError(exception)
    }
}

/** The crashlytics plugin's host: fetch answers the log lines kept for the next report. */
open class CrashlyticsInstance(@JvmField val crashlytics: CrashlyticsHost) : CrashlyticsInstanceHost.CrashlyticsInstanceWrapper {
    fun fetch(): Any? = ArrayList(crashlytics.lines)
}
