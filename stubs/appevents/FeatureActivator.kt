// Stand-in for an analytics/ads SDK feature that loads its rules from the app settings when activated.
package appevents

object FeatureActivator {
    @JvmField
    var enabled = false

    @JvmField
    var rules: String? = null

    fun activate() {
        rules = settings.AppSettingsManager.querySettings(sdk.AppContextProvider.getApplicationId(), false)?.featureConfig
    }
}
