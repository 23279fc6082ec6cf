// Stand-in: the Flutter message channel's handler and reply under the names TaggedDispatcher uses.
package messages

typealias PigeonReply = channels.MessageChannel.Reply<Any?>

class MessageChannel {
    interface Handler : channels.MessageChannel.MessageHandler<Any?>

    interface TaskSource : channels.MessageChannel.Reply<Any?>
}
