// Stand-in for a plugin's Pigeon-generated Flutter API holder under an obfuscated package: each
// handler's Reply is a channel acknowledgement that hands the reply to handleVoid.
package ql

import channels.MessageChannel

class PigeonGeneratedChannel {
    interface VoidReply : MessageChannel.Reply<Any?> {
        fun handleVoid(o: Any?)
        override fun reply(reply: Any?) = handleVoid(reply)
    }

    class OpHandler { interface Reply : VoidReply }

    class UpHandler { interface Reply : VoidReply }

    class FetchHandler { interface Reply : VoidReply }

    class ClearHandler { interface Reply : VoidReply }
}
