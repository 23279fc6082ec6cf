// Stand-in for the Flutter engine's platform channel (obfuscated package): its reply is the message
// channel's Reply (JOINS R4).
package vk

class PlatformChannel {
    fun interface Reply : channels.MessageChannel.Reply<Any?>
}
