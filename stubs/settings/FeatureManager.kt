// Stand-in for the analytics/ads SDK's feature manager callback: told whether a feature is on
// (also features.FeatureCheck.Callback, features.FeatureFlags.Listener).
package settings

interface FeatureManager {
    fun interface Callback {
        fun setEnabled(enabled: Boolean)
    }
}
