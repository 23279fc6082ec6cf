package reporting

/** Hears whether status reporting is enabled. */
class StatusReporter {
    interface Listener {
        fun logIfValid(enabled: Boolean)
    }
}
