// Stand-in for the support-chat SDK's chat screen: unsaved changes, and the score survey (NPS) it sends
// once the chat has gone quiet.
package chat

class ChatFragment {
    var hasPendingChanges = false

    var npsSent = false

    fun sendNpsAfterInactiveTimeout() {
        npsSent = true
    }
}
