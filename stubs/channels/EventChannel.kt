// Stand-in for the Flutter engine's EventChannel, framed as its standard method codec frames: the
// Dart side's "listen" and "cancel" calls (the method name, then the arguments) reach the stream
// handler and are answered with an empty success envelope; each event goes back to the Dart side on
// the channel's name as a success envelope (0, value) or an error envelope (1, code, message, details).
package channels

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class EventChannel(private val messenger: BinaryMessenger, private val name: String) {
    interface StreamHandler {
        fun onListen(arguments: Any?, events: EventSink)
        fun onCancel(arguments: Any?)
    }

    interface EventSink {
        fun success(event: Any?)
        fun error(code: String?, message: String?, details: Any?)
    }

    /** Serves the Dart side's calls on the name; null stops serving them. */
    fun setStreamHandler(handler: StreamHandler?) {
        messenger.setMessageHandler(name, handler?.let { h ->
            BinaryMessenger.BinaryMessageHandler { message, reply ->
                val (method, arguments) = Envelopes.methodCall(message!!)
                when (method) {
                    "listen" -> h.onListen(arguments, object : EventSink {
                        override fun success(event: Any?) = messenger.sendToDart(name, Envelopes.frame(0, event))
                        override fun error(code: String?, message: String?, details: Any?) =
                            messenger.sendToDart(name, Envelopes.frame(1, code, message, details))
                    })
                    "cancel" -> h.onCancel(arguments)
                    else -> return@BinaryMessageHandler reply.reply(null)
                }
                reply.reply(Envelopes.frame(0, null))
            }
        })
    }

    private object Envelopes : StandardCodec() {
        fun methodCall(message: ByteBuffer) = readValue(message) to readValue(message)

        fun frame(tag: Int, vararg values: Any?): ByteBuffer {
            val stream = ByteArrayOutputStream()
            stream.write(tag)
            values.forEach { writeValue(stream, it) }
            return ByteBuffer.wrap(stream.toByteArray())
        }
    }
}
