// Stand-in for the Flutter engine's BinaryMessenger: delivers a message, in
// process, to the handler registered under the channel name and hands the handler's reply back.
package channels

import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap

open class BinaryMessenger {
    fun interface BinaryMessageHandler {
        fun onMessage(message: ByteBuffer?, reply: BinaryReply)
    }

    fun interface BinaryReply {
        fun reply(reply: ByteBuffer?)
    }

    /** A background task queue; handlers set with one run in process like the others. */
    class TaskQueue

    private val handlers = ConcurrentHashMap<String, BinaryMessageHandler>()

    fun makeBackgroundTaskQueue(): TaskQueue = TaskQueue()

    fun setMessageHandler(channel: String, handler: BinaryMessageHandler?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }

    /** With no handler on the channel the sender gets a null reply. */
    fun send(channel: String, message: ByteBuffer?, callback: BinaryReply?) {
        val handler = handlers[channel]
        if (handler == null) {
            callback?.reply(null)
        } else {
            handler.onMessage(message, BinaryReply { callback?.reply(it) })
        }
    }

    /**
     * The Dart side's listeners on channels that carry messages both ways (event channels): there
     * the platform's handler takes the Dart side's calls, and what the platform sends back reaches
     * only the Dart side's listener, or no one.
     */
    private val dartHandlers = ConcurrentHashMap<String, BinaryMessageHandler>()

    fun setDartMessageHandler(channel: String, handler: BinaryMessageHandler?) {
        if (handler == null) dartHandlers.remove(channel) else dartHandlers[channel] = handler
    }

    fun sendToDart(channel: String, message: ByteBuffer?) {
        dartHandlers[channel]?.onMessage(message, BinaryReply {})
    }
}
