// Stand-in for a Flutter channel handler's string callback.
package channels

interface ChannelHandler {
    fun interface Callback {
        fun accept(value: String)
    }
}
