package messaging

import com.google.firebase.messaging.RemoteMessage

object MessageConverter {
    /** A message as the Dart side reads it. */
    @JvmStatic
    fun toMap(message: RemoteMessage): Map<String, Any?> =
        mapOf("senderId" to message.from, "messageId" to message.messageId, "data" to message.data)
}
