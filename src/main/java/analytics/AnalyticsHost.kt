package analytics

/** The firebase_analytics plugin under the name PairedRunnable uses (JOINS R43). */
typealias AnalyticsHost = AnalyticsPlugin
