package pigeonutil

import com.google.android.gms.common.api.internal.w_2

/** The Pigeon error list under another name. */
object ErrorLists {
    @JvmStatic
    fun wrap(exception: Throwable) = w_2.p(exception)
}
