package preferences

import android.content.Context

/** The options the async API sends: the preferences file to use, the default one when null. */
class PreferencesOptions(@JvmField val fileName: String?)

/** shared_preferences' async API over SharedPreferences. */
open class SharedPreferencesHost(private val context: Context) {
    private fun preferences(options: PreferencesOptions) =
        context.getSharedPreferences(options.fileName ?: (context.packageName + "_preferences"), Context.MODE_PRIVATE)

    fun setString(key: String, value: String, options: PreferencesOptions) {
        preferences(options).edit().putString(key, value).apply()
    }

    /** A Double is kept as text after the prefix the legacy API also writes. */
    fun setDouble(key: String, value: Double, options: PreferencesOptions) =
        setString(key, PreferencesStore.DOUBLE_PREFIX + value, options)

    fun putLong(key: String, value: Long, options: PreferencesOptions) {
        preferences(options).edit().putLong(key, value).apply()
    }
}
