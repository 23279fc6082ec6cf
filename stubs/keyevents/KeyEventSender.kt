// Stand-in for the Flutter engine's KeyEventChannel: the response handler role of a sent key event.
package keyevents

class KeyEventSender {
    interface Callback
}
