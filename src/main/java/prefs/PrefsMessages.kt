package prefs

import unnamed.PigeonUtils

/** shared_preferences' legacy API under another package name. */
typealias PrefsHostImpl = preferences.PreferencesStore
typealias PreferencesStore = preferences.PreferencesStore

/** The legacy Pigeon host API under a third name. */
class PreferencesHost {
    interface Api

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = PigeonUtils.wrapError(exception)
    }
}

class PrefsMessages {
    interface HostApi

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = PigeonUtils.wrapError(exception)
    }
}
