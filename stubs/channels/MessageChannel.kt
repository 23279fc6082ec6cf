// Stand-in for the Flutter engine's BasicMessageChannel with its handler and reply roles.
package channels

class MessageChannel<T>(
    @JvmField val messenger: BinaryMessenger,
    @JvmField val name: String,
    @JvmField val codec: MessageCodec<T>,
    @JvmField val taskQueue: Any?,
) {
    fun interface MessageHandler<T> {
        fun onMessage(message: T?, reply: Reply<T>)
    }

    /** Delivers a reply; send and deliver are the same call under the names some callers use. */
    fun interface Reply<T> {
        fun reply(reply: T?)
        fun send(reply: T?) = reply(reply)
        fun deliver(reply: T?) = reply(reply)
    }

    interface ResultCallback : Reply<Any?> {
        fun onResult(result: Any?)
        override fun reply(reply: Any?) = onResult(reply)
    }

    interface ResultObserver : Reply<Any?> {
        fun accept(result: Any?)
        override fun reply(reply: Any?) = accept(reply)
    }

    /** Decodes each incoming message for the handler and encodes its reply; null detaches the channel. */
    fun setMessageHandler(handler: MessageHandler<T>?) {
        messenger.setMessageHandler(name, handler?.let { h ->
            BinaryMessenger.BinaryMessageHandler { message, binaryReply ->
                h.onMessage(codec.decodeMessage(message), object : Reply<T> {
                    override fun reply(reply: T?) = binaryReply.reply(codec.encodeMessage(reply))
                })
            }
        })
    }

    fun send(message: T?, callback: Reply<T>?) {
        messenger.send(name, codec.encodeMessage(message), callback?.let { c ->
            BinaryMessenger.BinaryReply { c.reply(codec.decodeMessage(it)) }
        })
    }
}

interface MessageCodec<T> {
    fun encodeMessage(message: T?): java.nio.ByteBuffer?
    fun decodeMessage(message: java.nio.ByteBuffer?): T?
}
