/*
 * Wraps an exception into the Pigeon error list through PigeonUtils.
 */
package results

import unnamed.PigeonUtils

object ResultWrapper {
    @JvmStatic
    fun wrapError(exception: Throwable) = PigeonUtils.wrapError(exception)
}
