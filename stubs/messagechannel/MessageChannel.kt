// Stand-in: the Flutter message channel's handler and reply under the names bridge/ChannelHandler uses.
package messagechannel

typealias PigeonReply<T> = channels.MessageChannel.Reply<T>

class MessageChannel {
    interface MessageHandler<T> : channels.MessageChannel.MessageHandler<T> {
        fun dispatchCall(message: T?, reply: PigeonReply<T>)
        override fun onMessage(message: T?, reply: channels.MessageChannel.Reply<T>) = dispatchCall(message, reply)
    }
}
