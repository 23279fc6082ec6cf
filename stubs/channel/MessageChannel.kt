// Stand-in: the Flutter message channel's handler and reply under the non-generic names MultiCallbackHandler uses.
package channel

typealias ChannelReply = channels.MessageChannel.Reply<Any?>

class MessageChannel {
    interface MessageHandler : channels.MessageChannel.MessageHandler<Any?>

    interface Reply : channels.MessageChannel.Reply<Any?>
}
