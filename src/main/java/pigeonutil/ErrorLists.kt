package pigeonutil

import unnamed.PigeonUtils

/** The Pigeon error list under another name. */
object ErrorLists {
    @JvmStatic
    fun wrap(exception: Throwable) = PigeonUtils.wrapError(exception)
}
