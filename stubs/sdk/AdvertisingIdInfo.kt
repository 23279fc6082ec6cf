// Stand-in for the analytics/ads SDK's attribution identifiers: the advertising id the device setting holds.
package sdk

import android.content.Context
import android.provider.Settings

class AdvertisingIdInfo(private val advertiserId: String?) {
    fun getAdvertiserId() = advertiserId

    companion object {
        @JvmField
        var lastKnown: AdvertisingIdInfo? = null

        fun fromContext(context: Context): AdvertisingIdInfo? =
            AdvertisingIdInfo(Settings.Secure.getString(context.contentResolver, "advertising_id")).also { lastKnown = it }
    }
}
