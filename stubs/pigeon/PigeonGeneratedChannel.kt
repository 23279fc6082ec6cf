// Stand-in for a plugin's Pigeon-generated Flutter API holder: each API's Reply is a channel
// acknowledgement that hands the reply to onEvent, each handler's Reply one that hands it to handleVoid.
package pigeon

import channels.MessageChannel

class PigeonGeneratedChannel {
    interface EventReply : MessageChannel.Reply<Any?> {
        fun onEvent(obj: Any?)

        override fun reply(reply: Any?) = onEvent(reply)
    }

    class EventsApi { interface Reply : EventReply }

    class QueriesApi { interface Reply : EventReply }

    class StatusApi { interface Reply : EventReply }

    class ControlApi { interface Reply : EventReply }

    interface VoidReply : MessageChannel.Reply<Any?> {
        fun handleVoid(o: Any?)
        override fun reply(reply: Any?) = handleVoid(reply)
    }

    class OpHandler { interface Reply : VoidReply }

    class UpHandler { interface Reply : VoidReply }

    class FetchHandler { interface Reply : VoidReply }

    class ClearHandler { interface Reply : VoidReply }
}
