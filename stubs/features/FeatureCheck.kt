// Stand-in name: the analytics/ads SDK's feature callback, home settings.FeatureManager.Callback (JOINS R37).
package features

interface FeatureCheck {
    fun interface Callback : settings.FeatureManager.Callback
}
