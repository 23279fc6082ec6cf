package preferences

import unnamed.PigeonUtils

/** shared_preferences' legacy plugin, and the async one with its options, under other names. */
typealias PreferencesImpl = PreferencesStore
typealias PreferencesBackend = SharedPreferencesHost
typealias PigeonOptions = PreferencesOptions

/** shared_preferences' legacy Pigeon host API under another name. */
class PreferenceMessages {
    interface HostApi

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = PigeonUtils.wrapError(exception)
    }
}
