package localauth

import com.google.android.gms.common.api.internal.w_2

typealias LocalAuthPlugin = LocalAuthHost

/** local_auth's Pigeon host API. */
class LocalAuthApi {
    interface HostApi

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = w_2.p(exception)
    }
}
