// Stand-in for Compose ui's pointer input: the scope a gesture awaits events in, and the events.
package pointer

interface PointerEventScope {
    suspend fun awaitPointerEvent(): PointerEvent
}

class PointerEvent(val changes: List<PointerInputChange>, val isShiftPressed: Boolean)

/** [position] is a packed geometry Offset. */
class PointerInputChange(val position: Long, val pressed: Boolean, val previousPressed: Boolean)
