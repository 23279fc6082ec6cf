// Stand-in for the Flutter engine's keyboard manager: a pending key event waits for its response.
package embedding

class KeyDispatcher {
    class PendingEvent {
        fun interface ResponseCallback {
            fun onHandled(handled: Boolean)
        }
    }
}
