package analytics

import com.google.firebase.analytics.FirebaseAnalytics

/** The firebase_analytics plugin: the Firebase Analytics instance it calls. */
class AnalyticsPlugin(@JvmField val analytics: FirebaseAnalytics)
