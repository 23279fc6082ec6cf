// Stand-in for an analytics/ads SDK feature driven by the feature config of the app settings.
package appevents

object ConfiguredFeature {
    @JvmField
    var config: String? = null

    @JvmField
    var enabled = false
}
