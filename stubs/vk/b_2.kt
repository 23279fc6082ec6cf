// Stand-in for the Flutter engine's BasicMessageChannel under its obfuscated name b_2.
package vk

import channels.BinaryMessenger
import channels.MessageChannel
import channels.MessageCodec

class b_2(messenger: BinaryMessenger, name: String, codec: MessageCodec<Any?>, taskQueue: Any?) :
    MessageChannel<Any?>(messenger, name, codec, taskQueue) {
    fun b(handler: MessageChannel.MessageHandler<Any?>?) = setMessageHandler(handler)

    interface d_2<T> : MessageChannel.Reply<T> {
        fun a(reply: T?)
        override fun reply(reply: T?) = a(reply)
    }
}
