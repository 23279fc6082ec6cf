package plugin

/** Holds the actions a plugin defers until it can run them. */
class PluginHost {
    @JvmField
    val pending = ArrayList<PendingAction>()

    inner class PendingAction(private val action: Runnable) {
        init {
            pending.add(this)
        }

        fun execute() {
            pending.remove(this)
            action.run()
        }
    }
}
