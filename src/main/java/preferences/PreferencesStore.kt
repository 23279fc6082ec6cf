package preferences

import android.content.Context
import android.content.SharedPreferences

/** shared_preferences' legacy API over the app's FlutterSharedPreferences file (JOINS R16). */
open class PreferencesStore(context: Context) : PreferencesHost.PreferencesStore, PreferencesHost.PreferencesWrapper,
    prefs.PrefsMessages.HostApi, PreferenceMessages.HostApi, PreferencesHost.Api {
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)

    /** The stored values whose keys start with the prefix and, given an allow list, are in it. */
    fun getValues(prefix: String?, allowList: List<Any?>?): Map<String, Any?> =
        preferences.all.filter { (key, _) -> key.startsWith(prefix!!) && (allowList == null || key in allowList) }

    /** Clears the values getValues gives; true once that is written. */
    fun query(prefix: String?, allowList: List<Any?>?): Boolean {
        val editor = preferences.edit()
        getValues(prefix, allowList).keys.forEach { editor.remove(it) }
        return editor.commit()
    }
}
