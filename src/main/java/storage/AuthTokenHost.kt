package storage

import com.google.android.gms.common.api.internal.w_2

/** path_provider's Pigeon host API under its two names. */
class AuthTokenHost {
    interface AuthTokenWrapper

    interface Api

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = w_2.p(exception)
    }
}
