package preferences

import com.google.android.gms.common.api.internal.w_2

typealias PreferencesPlugin = PreferencesStore

/** shared_preferences' legacy Pigeon host API. */
class PreferencesHost {
    interface PreferencesStore

    interface PreferencesWrapper

    interface Api

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = w_2.p(exception)
    }
}
