// Stand-in for Firebase's event types: an event and the handler it is delivered to.
package components

class Event

class ProviderHost {
    fun interface ProviderCallback {
        fun onEventReceived(b_: Event)
    }
}
