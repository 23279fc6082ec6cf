package app.callbacks

/** One step of a back gesture: touch point, progress from 0 to 1 and the edge it started from. */
class BackEventCompat(
    @JvmField val touchX: Float,
    @JvmField val touchY: Float,
    @JvmField val progress: Float,
    @JvmField val swipeEdge: Int,
)
