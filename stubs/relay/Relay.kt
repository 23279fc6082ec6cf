// Stand-in for a library's value relay: a forwarder hands each value on to its target.
package relay

interface Relay {
    fun interface Target {
        fun deliver(value: Any?)
    }

    class Forwarder(@JvmField val target: Target)
}
