/*
 * Holds local_auth's Pigeon host API type and its error wrapping.
 */
package localauth

import unnamed.PigeonUtils

typealias LocalAuthPlugin = LocalAuthHost

/** local_auth's Pigeon host API. */
class LocalAuthApi {
    interface HostApi

    companion object {
        /**
         * Returns the same error list as PigeonUtils.wrapError.
         */
        @JvmStatic
        fun wrapError(exception: Throwable) = PigeonUtils.wrapError(exception)
    }
}
