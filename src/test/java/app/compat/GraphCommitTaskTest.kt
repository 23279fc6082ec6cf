/*
 * Checks that EventScheduler saves the event before it hands the context's backend to the work
 * scheduler. The hand-off happens once, with attempt number 1.
 */
package app.compat

import delivery.Priority
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import scheduling.EventScheduler
import scheduling.WorkScheduler
import transport.TransportContext

@RunWith(RobolectricTestRunner::class)
class GraphCommitTaskTest {
    @Test
    fun commitSavesTheEventThenSchedulesItsDestinationOnce() {
        val store = store()
        val calls = mutableListOf<List<Any?>>()
        // The stub records a snapshot of the events table at the moment it is called. Finding "t"
        // in that snapshot proves the save came before scheduling.
        val scheduler = EventScheduler(store, WorkScheduler { d, attempt -> calls.add(listOf(d.backend, attempt) + store.database.rows("SELECT transport_name FROM events")) })
        scheduler.schedule(TransportContext("b", Priority.DEFAULT, null), event("t", byteArrayOf(1)))
        assertEquals(listOf(listOf("b", 1, listOf("t"))), calls)
    }
}
