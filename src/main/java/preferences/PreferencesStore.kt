package preferences

import android.content.Context
import android.content.SharedPreferences

/** shared_preferences' legacy API over the app's FlutterSharedPreferences file (JOINS R16). */
open class PreferencesStore(context: Context) : PreferencesHost.PreferencesStore {
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)

    /** The stored values whose keys start with the prefix and, given an allow list, are in it. */
    fun getValues(prefix: String?, allowList: List<Any?>?): Map<String, Any?> =
        preferences.all.filter { (key, _) -> key.startsWith(prefix!!) && (allowList == null || key in allowList) }
}
