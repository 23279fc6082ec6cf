package prefs

import com.google.android.gms.common.api.internal.w_2

/** shared_preferences' legacy API under another package name. */
typealias PrefsHostImpl = preferences.PreferencesStore
typealias PreferencesStore = preferences.PreferencesStore

/** The legacy Pigeon host API under a third name. */
class PreferencesHost {
    interface Api

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = w_2.p(exception)
    }
}

class PrefsMessages {
    interface HostApi

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = w_2.p(exception)
    }
}
