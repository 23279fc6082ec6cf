// Stand-in for the analytics/ads SDK's feature flags: the features turned on for this app
// (its Listener is settings.FeatureManager.Callback).
package features

object FeatureFlags {
    enum class Flag { CrashShield, ThreadCheck }

    fun interface Listener : settings.FeatureManager.Callback

    @JvmField
    val enabled = HashSet<Flag>()

    @JvmStatic
    fun isEnabled(flag: Flag) = synchronized(enabled) { flag in enabled }
}
