package replies

import channels.MessageChannel

/** A Flutter API acknowledgement: whatever comes back, the handler's reply receives null. */
class ReplyAdapter(@JvmField val handler: Any?, @JvmField val kind: Int) : MessageChannel.Reply<Any?>,
    webview.PigeonGeneratedChannel.HostReplyApi.Callback {
    override fun reply(reply: Any?) {
        (handler as MessageChannel.Reply<Any?>).reply(null)
    }
}
