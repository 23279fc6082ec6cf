package preferences

import android.content.Context
import android.content.SharedPreferences

/** shared_preferences' legacy API over the app's FlutterSharedPreferences file. */
open class PreferencesStore(context: Context) : PreferencesHost.PreferencesStore, PreferencesHost.PreferencesWrapper,
    prefs.PrefsMessages.HostApi, PreferenceMessages.HostApi, PreferencesHost.Api, prefs.PreferencesHost.Api {
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)

    @JvmField
    val listEncoder: serial.StringListCodec = app.text.style.CommonUtils

    /** The stored values whose keys start with the prefix and, given an allow list, are in it; lists and Doubles decoded. */
    fun getValues(prefix: String?, allowList: List<Any?>?): Map<String, Any?> =
        preferences.all.filter { (key, _) -> key.startsWith(prefix!!) && (allowList == null || key in allowList) }.mapValues { (_, value) ->
            when {
                value !is String -> value
                value.startsWith(LIST_PREFIX) -> listEncoder.decodeFromBase64String(value.substring(LIST_PREFIX.length))
                value.startsWith(DOUBLE_PREFIX) -> value.substring(DOUBLE_PREFIX.length).toDouble()
                else -> value
            }
        }

    /** setString; a value that starts like a stored list or Double would be read back as one, so it is refused. */
    fun read(key: String?, value: String?): Boolean {
        if (value!!.startsWith(LIST_PREFIX) || value.startsWith(DOUBLE_PREFIX)) {
            throw RuntimeException("StorageError: This string cannot be stored as it clashes with special identifier prefixes")
        }
        return preferences.edit().putString(key, value).commit()
    }

    companion object {
        const val LIST_PREFIX = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu"
        const val DOUBLE_PREFIX = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu"
    }

    /** Clears the values getValues gives; true once that is written. */
    fun query(prefix: String?, allowList: List<Any?>?): Boolean {
        val editor = preferences.edit()
        getValues(prefix, allowList).keys.forEach { editor.remove(it) }
        return editor.commit()
    }
}
