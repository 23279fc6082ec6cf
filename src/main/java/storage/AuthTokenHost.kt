package storage

import unnamed.PigeonUtils

/** path_provider's Pigeon host API under its two names. */
class AuthTokenHost {
    interface AuthTokenWrapper

    interface Api

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = PigeonUtils.wrapError(exception)
    }
}
