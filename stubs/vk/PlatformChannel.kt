// Stand-in for the Flutter engine's platform channel (obfuscated package): its reply is the message
// channel's Reply.
package vk

class PlatformChannel {
    fun interface Reply : channels.MessageChannel.Reply<Any?>
}
