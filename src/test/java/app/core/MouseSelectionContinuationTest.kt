/*
 * Calls mouseSelection with an explicit Continuation, once for a plain press and once for a shift
 * press. It then moves and releases the pointer through SuspendingScope. The observer logs every
 * callback, so the expected list fixes the order. A plain press calls onStart with the click count
 * and then onDrag. A shift press calls onExtend and then onExtendDrag. Both end with onDragDone
 * and a successful completion.
 */
package app.core

import geometry.Offset
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import offsets.Offsets
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pointer.PointerEvent
import pointer.PointerInputChange

@RunWith(RobolectricTestRunner::class)
class MouseSelectionContinuationTest {
    private fun event(x: Float, pressed: Boolean, shift: Boolean = false) =
        PointerEvent(listOf(PointerInputChange(Offsets.of(x, 0f), pressed, true)), shift)

    @Test
    fun resumingDragsTheSelectionUntilRelease() {
        val calls = mutableListOf<Any>()
        val observer = object : MouseSelectionObserver {
            // onExtend and onStart are expression bodies returning add's Boolean; they log a
            // marker and the click count.
            override fun onExtend(position: Long) = calls.add("extend")
            override fun onExtendDrag(position: Long) { calls.add(Offset.getX(position)) }
            override fun onStart(position: Long, clicks: Int) = calls.add(clicks)
            override fun onDrag(position: Long) { calls.add(Offset.getX(position)) }
            override fun onDragDone() { calls.add("done") }
        }
        for (shift in listOf(false, true)) {
            val scope = SuspendingScope()
            SelectionGesturesKt.mouseSelection(scope, observer, event(1f, true, shift), 2, Continuation<Any?>(EmptyCoroutineContext) { calls.add(it) })
            // The pressed move to x=5 is logged as a drag. The release at x=6 ends the gesture
            // without logging 6.
            scope.send(event(5f, true))
            scope.send(event(6f, false))
        }
        assertEquals(listOf(2, 5f, "done", Result.success(Unit), "extend", 5f, "done", Result.success(Unit)), calls)
    }
}
