/*
 * Calls awaitDown with an explicit completion Continuation and feeds it pointer events through
 * SuspendingScope, which parks each awaitPointerEvent until send resumes it. An event whose change
 * has its last flag true keeps awaitDown waiting. One with that flag false completes it with that
 * very event. A second run shows that an exception resumed into the pending await reaches the
 * completion as a failed Result.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pointer.PointerEvent
import pointer.PointerEventScope
import pointer.PointerInputChange

/** A pointer host that suspends every await until a test sends the next event. */
class SuspendingScope : PointerEventScope {
    lateinit var waiting: Continuation<PointerEvent>
    /**
     * Each await replaces waiting, so send resumes only the most recent suspended await and must
     * follow one.
     */
    override suspend fun awaitPointerEvent() = suspendCoroutine { waiting = it }
    fun send(event: PointerEvent) = waiting.resume(event)
}

@RunWith(RobolectricTestRunner::class)
class AwaitDownContinuationTest {
    @Test
    fun resumingReentersAwaitDownUntilEveryPointerGoesDown() {
        val scope = SuspendingScope()
        var result: Result<Any?>? = null
        val completion = Continuation<Any?>(EmptyCoroutineContext) { result = it }
        // The first call suspends immediately because no event has been sent yet.
        assertSame(COROUTINE_SUSPENDED, SelectionGesturesKt.awaitDown(scope, completion))
        scope.send(PointerEvent(listOf(PointerInputChange(0L, true, true)), false))
        // Completion has not run, so awaitDown went back to awaiting after this event.
        assertNull(result)
        val down = PointerEvent(listOf(PointerInputChange(0L, true, false)), false)
        scope.send(down)
        assertSame(down, result!!.getOrNull())
        SelectionGesturesKt.awaitDown(scope, completion)
        val failure = IllegalStateException()
        scope.waiting.resumeWithException(failure)
        assertEquals(failure, result!!.exceptionOrNull())
    }
}
