package messaging

import com.google.firebase.messaging.z_2

object MessageConverter {
    /** A message as the Dart side reads it. */
    @JvmStatic
    fun toMap(message: z_2): Map<String, Any?> =
        mapOf("senderId" to message.from, "messageId" to message.messageId, "data" to message.data)
}
