// Stand-in for a plugin's Pigeon-generated Flutter API holder: each API's Reply is a channel
// acknowledgement that hands the reply to onEvent.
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
}
