package hostinfo

import unnamed.PigeonUtils

/** The host-info plugin's Pigeon host API. */
class HostInfoApi {
    interface HostApi

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = PigeonUtils.wrapError(exception)
    }
}
