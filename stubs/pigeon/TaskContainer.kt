// Stand-in: the Flutter message channel's handler and reply under the names PigeonCallbackAdapter uses.
package pigeon

typealias PigeonReply = channels.MessageChannel.Reply<Any?>

class TaskContainer {
    interface TaskSource : channels.MessageChannel.MessageHandler<Any?> {
        fun dispatch(args: Any?, reply: PigeonReply)
        override fun onMessage(message: Any?, reply: PigeonReply) = dispatch(message, reply)
    }

    interface TaskSink : channels.MessageChannel.ResultCallback
}
