package hostinfo

import com.google.android.gms.common.api.internal.w_2

/** The host-info plugin's Pigeon host API. */
class HostInfoApi {
    interface HostApi

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = w_2.p(exception)
    }
}
