package results

import com.google.android.gms.common.api.internal.w_2

object ResultWrapper {
    @JvmStatic
    fun wrapError(exception: Throwable) = w_2.p(exception)
}
