/*
 * Marker interfaces of shared_preferences' legacy host API; PreferencesStore implements all three.
 */
package preferences

import unnamed.PigeonUtils

typealias PreferencesPlugin = PreferencesStore

/** shared_preferences' legacy Pigeon host API. */
class PreferencesHost {
    interface PreferencesStore

    interface PreferencesWrapper

    interface Api

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = PigeonUtils.wrapError(exception)
    }
}
