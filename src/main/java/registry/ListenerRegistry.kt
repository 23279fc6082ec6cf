package registry

/**
 * A Firebase plugin's registered listeners, each kept as the action that removes it. Every live
 * registry is in instances until the plugin is torn down.
 */
class ListenerRegistry {
    @JvmField
    val removers = ArrayList<Runnable>()

    /** Runs each remover; one that throws stops here and leaves the rest registered. */
    fun removeAll() {
        while (removers.isNotEmpty()) {
            removers[0].run()
            removers.removeAt(0)
        }
    }

    companion object {
        @JvmField
        val instances = ArrayList<ListenerRegistry>()
    }
}
