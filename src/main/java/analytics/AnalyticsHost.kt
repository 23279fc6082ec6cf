package analytics

/** The firebase_analytics plugin under the name PairedRunnable uses. */
typealias AnalyticsHost = AnalyticsPlugin
