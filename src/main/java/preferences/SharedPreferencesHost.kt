package preferences

import android.content.Context

/** The options the async API sends: the preferences file to use, the default one when null. */
class PreferencesOptions(@JvmField val fileName: String?)

/** shared_preferences' async API over SharedPreferences. */
open class SharedPreferencesHost(private val context: Context) {
    fun setString(key: String, value: String, options: PreferencesOptions) {
        val name = options.fileName ?: (context.packageName + "_preferences")
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    /** A Double is kept as text after the prefix the legacy API also writes. */
    fun setDouble(key: String, value: Double, options: PreferencesOptions) =
        setString(key, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu$value", options)

    fun putLong(key: String, value: Long, options: PreferencesOptions) {
        val name = options.fileName ?: (context.packageName + "_preferences")
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putLong(key, value).apply()
    }
}
