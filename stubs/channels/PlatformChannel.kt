// Stand-in for the Flutter engine's platform channel: its reply is the message
// channel's Reply.
package channels

class PlatformChannel {
    fun interface Reply : MessageChannel.Reply<Any?>
}
