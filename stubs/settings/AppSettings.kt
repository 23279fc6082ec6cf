// Stand-in for the analytics/ads SDK's fetched app settings.
package settings

class AppSettings(
    @JvmField val enabledFeatures: String?,
    @JvmField val featureConfig: String?,
    @JvmField val codelessEventsEnabled: Boolean,
)
