package updates

/** Runs an update step; the delayed runnable (DelayedActionRunnable kind 11) calls runUpdate. */
class Updater(private val update: Runnable) {
    companion object {
        @JvmStatic
        fun runUpdate(updater: Updater) = updater.update.run()
    }
}
