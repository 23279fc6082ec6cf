/*
 * Loads stored events for one transport context and checks every field read back from the cursor,
 * including payload bytes, encoding, code and metadata. It also checks that events saved under
 * another context are left out.
 */
package app.compat

import delivery.Priority
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.PendingEvent
import transport.EventEnvelope
import transport.TransportContext

@RunWith(RobolectricTestRunner::class)
class EventCursorReaderTest {
    @Test
    fun loadReadsInlineAndChunkedPayloadsDefaultEncodingAndCode() {
        val store = store()
        val ctx = TransportContext("b", Priority.DEFAULT, null)
        val big = store.save(ctx, event("t", ByteArray(10) { it.toByte() }, 5, 7, mapOf("k" to "v")))
        store.save(ctx, event("u", byteArrayOf(9), 8))
        // Saved under a different backend name, so the load for ctx must not return it.
        store.save(TransportContext("other", Priority.DEFAULT, null), event("x", byteArrayOf(1)))
        // A NULL encoding column is read back as proto.
        store.database.execSQL("UPDATE events SET payload_encoding = NULL WHERE _id = $big")
        val loaded = store.loadEvents(store.database, ctx, 10)
        assertEquals(listOf(PendingEvent::class.java), loaded.map { it.javaClass }.distinct())
        // Expected rows are ordered by id; the second event reads back as json with a null code,
        // and both metadata maps come back empty.
        assertEquals(listOf(listOf(big, ctx, "t", 5L, 6L, "proto", (0..9).toList(), 7, mapOf<String, String>()), listOf(big + 1, ctx, "u", 8L, 9L, "json", listOf(9), null, mapOf<String, String>())),
            loaded.map { p -> (p.event as EventEnvelope).run { listOf(p.id, p.context, transportName, eventMillis, uptimeMillis, payload().encoding.name, payload().bytes.map { it.toInt() }, code, metadata) } })
    }
}
