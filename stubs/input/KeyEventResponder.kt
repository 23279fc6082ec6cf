// Stand-in for the Flutter engine's key channel responder: the callback of the key event it sent.
package input

class KeyEventResponder(@JvmField val callback: Any?) : keyevents.KeyEventSender.Callback
