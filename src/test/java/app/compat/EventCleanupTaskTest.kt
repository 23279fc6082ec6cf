/*
 * Checks what recordFailure does to stored events: it counts one more attempt for each event, and
 * an event that reaches sixteen attempts is deleted, loses its metadata and is logged as dropped.
 */
package app.compat

import delivery.Priority
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import store.PersistedEvent
import transport.TransportContext

@RunWith(RobolectricTestRunner::class)
class EventCleanupTaskTest {
    @Test
    fun failureCountsAnAttemptThenDropsAndDeletesEventsAtSixteen() {
        val store = store()
        val ctx = TransportContext("b", Priority.DEFAULT, null)
        val first = store.save(ctx, event("t", byteArrayOf(1), meta = mapOf("k" to "v")))
        val second = store.save(ctx, event("t", byteArrayOf(2)))
        // The first event starts at 15, so this failure brings it to 16. It is removed and logged
        // once as MAX_RETRIES_REACHED, while the second event only rises to 1 attempt.
        store.database.execSQL("UPDATE events SET num_attempts = 15 WHERE _id = $first")
        store.recordFailure(listOf(first, second).map { PersistedEvent(it, ctx, null) })
        assertEquals(listOf(listOf("$second", "1")), store.database.rows("SELECT _id, num_attempts FROM events"))
        assertEquals(listOf(listOf("t", "MAX_RETRIES_REACHED", "1")), store.database.rows("SELECT * FROM log_event_dropped"))
        assertEquals(listOf(listOf("0")), store.database.rows("SELECT COUNT(*) FROM event_metadata"))
    }
}
