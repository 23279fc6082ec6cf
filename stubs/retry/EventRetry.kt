// Stand-in for the analytics/ads SDK's event upload retry state: which response codes may be
// retried, how often it has retried, and the events waiting to be sent.
package retry

import events.LoggedEvent

object EventRetry {
    @JvmField
    val nonRetriableCodes = intArrayOf(400, 401, 403, 404)

    @JvmField
    val retriableCodes = intArrayOf(408, 429, 500, 502, 503, 504)

    @JvmField
    var retryCount = 0

    private val pending = ArrayList<LoggedEvent>()

    @JvmStatic
    fun pendingEvents(): MutableList<LoggedEvent> = pending
}
