package sources

/** Keeps the latest value read from its source; update reads it again. */
class ChannelSource(private val source: () -> Any?) {
    var value: Any? = null

    fun update() {
        value = source()
    }
}
