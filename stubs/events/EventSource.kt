// Stand-in for a library listener role that app/channel/CallbackDispatcher.kt takes on by name only.
package events

class EventSource {
    interface Listener
}
