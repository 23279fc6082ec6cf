package paths

import unnamed.PigeonUtils

/** path_provider's plugin under another name. */
typealias PathProviderImpl = storage.AuthTokenProvider

/** path_provider's Pigeon host API under another name. */
class PathMessages {
    interface HostApi

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = PigeonUtils.wrapError(exception)
    }
}
