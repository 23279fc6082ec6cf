/*
 * Checks that cleanUp removes events whose timestamp is below the cutoff. It returns how many it
 * removed and logs them as MESSAGE_TOO_OLD drops, counted per transport name.
 */
package app.compat

import delivery.Priority
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import transport.TransportContext

@RunWith(RobolectricTestRunner::class)
class EventPurgeTaskTest {
    @Test
    fun purgeRecordsOldEventsPerTransportAndDeletesThemKeepingTheCutoff() {
        val store = store(now = 100)
        val ctx = TransportContext("b", Priority.DEFAULT, null)
        // The cutoff lands on 50. Of the timestamps 49, 10, 30 and 50, the first three are older:
        // two from t and one from u. So cleanUp returns 3, and only the event at exactly 50 is
        // kept.
        for ((name, millis) in listOf("t" to 49L, "t" to 10L, "u" to 30L, "t" to 50L)) store.save(ctx, event(name, byteArrayOf(1), millis))
        assertEquals(3, store.cleanUp(50))
        assertEquals(listOf(listOf("t", "50")), store.database.rows("SELECT transport_name, timestamp_ms FROM events"))
        assertEquals(listOf(listOf("t", "MESSAGE_TOO_OLD", "2"), listOf("u", "MESSAGE_TOO_OLD", "1")), store.database.rows("SELECT * FROM log_event_dropped ORDER BY log_source"))
    }
}
