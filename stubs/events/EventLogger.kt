// Stand-in for the analytics/ads SDK's internal app-events logger: keeps each event it is given,
// in order, as the SDK's upload queue would.
package events

import android.os.Bundle

open class EventLogger {
    @JvmField
    val events = ArrayList<Pair<String, Bundle?>>()

    open fun mountText(name: String, bundle: Bundle?) {
        events.add(name to bundle)
    }

    fun logBundle(bundle: Bundle?, name: String) = mountText(name, bundle)
}
