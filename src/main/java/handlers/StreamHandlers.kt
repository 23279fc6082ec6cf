package handlers

/** A Firebase plugin's open event-channel streams, each kept as the action that cancels it. */
class StreamHandlers {
    @JvmField
    val cancels = ArrayList<Runnable>()

    fun clearAll() {
        for (cancel in cancels) cancel.run()
        cancels.clear()
    }
}
