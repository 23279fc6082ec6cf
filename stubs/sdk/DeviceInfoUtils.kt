// Stand-in for the analytics/ads SDK's utility helpers: feature lists from settings, debug builds.
package sdk

import android.content.pm.ApplicationInfo
import org.json.JSONArray

object DeviceInfoUtils {
    /** The names in a JSON array text; null for no text. */
    fun parseFeatureSet(json: String?): HashSet<String>? {
        val array = JSONArray(json ?: return null)
        return (0 until array.length()).mapTo(HashSet()) { array.getString(it) }
    }

    fun isDebug() = sdk.AppContextProvider.getContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
