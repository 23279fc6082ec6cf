package pathprovider

/** path_provider's plugin and Pigeon host API under other names. */
typealias PathProviderImpl = storage.AuthTokenProvider

class PathProviderPigeon {
    interface HostApi

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = unnamed.PigeonUtils.wrapError(exception)
    }
}
