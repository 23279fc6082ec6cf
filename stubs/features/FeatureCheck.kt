// Stand-in name: the analytics/ads SDK's feature callback, home settings.FeatureManager.Callback.
package features

interface FeatureCheck {
    fun interface Callback : settings.FeatureManager.Callback
}
