// Stand-in for Retrofit's callback-executor hand-off: a forwarder hands each value on to its target.
package relay

interface Relay {
    fun interface Target {
        fun deliver(value: Any?)
    }

    class Forwarder(@JvmField val target: Target)
}
