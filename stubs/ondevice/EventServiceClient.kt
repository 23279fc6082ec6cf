// Stand-in for the analytics/ads SDK's on-device event service: keeps each batch sent to it, as
// the remote service would receive it.
package ondevice

object EventServiceClient {
    enum class EventKind { CUSTOM_APP_EVENTS }

    class Batch(val kind: EventKind, val applicationId: String, val events: List<Any?>)

    @JvmField
    val sent = ArrayList<Batch>()

    @JvmStatic
    fun sendEvents(kind: EventKind, applicationId: String, events: List<Any?>) {
        synchronized(sent) { sent.add(Batch(kind, applicationId, events)) }
    }
}
