/*
 * Tests how the SQLite event store inserts events, and defines fixtures that the other tests in
 * the package reuse. store builds a store on a fresh in-memory database, event builds a stored
 * event, and rows returns a query's result as plain values that can be compared. The first test
 * checks every table that one insert writes. The second checks that a store over its byte limit
 * writes no event and records a drop instead.
 */
package app.compat

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import delivery.Priority
import events.EventPayload
import events.StoredEvent
import eventstore.SizeLimits
import eventstore.SqliteEventStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import transport.Encoding
import transport.TransportContext

/** A store on a fresh in-memory database: 10 MiB, payloads inline up to 4 bytes, clock at [now]. */
internal fun store(maxBytes: Long = 10L shl 20, now: Long = 0) = SqliteEventStore(SQLiteDatabase.create(null), SizeLimits(maxBytes, 4, 10)) { now }

/**
 * uptimeMillis is always millis + 1, so an event saved at 5 shows uptime_ms 6. A code left at null
 * is stored as a null code column.
 */
internal fun event(name: String, bytes: ByteArray, millis: Long = 0, code: Int? = null, meta: Map<String, String> = mapOf()) =
    StoredEvent.Builder().apply {
        setName(name); setPayload(EventPayload(Encoding("json"), bytes)); eventMillis = millis; uptimeMillis = millis + 1; this.code = code; metadata = meta
    }.build()

/** All rows of the query, text columns as strings and blobs as byte lists. */
internal fun SQLiteDatabase.rows(sql: String): List<List<Any?>> = rawQuery(sql, null).use { c ->
    generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { if (c.getType(it) == Cursor.FIELD_TYPE_BLOB) c.getBlob(it).toList() else c.getString(it) } else null }.toList()
}

@RunWith(RobolectricTestRunner::class)
class EventInsertTaskTest {
    @Test
    fun insertWritesContextEventChunksAndMetadata() {
        // The default limits allow inline payloads of at most 4 bytes, so the 10-byte payload
        // below is too large to store inline.
        val store = store()
        val ctx = TransportContext("b", Priority.HIGHEST, byteArrayOf(1, 2))
        // Example: the payload is the bytes 0..9, which is over the 4-byte inline limit. Its
        // events row gets inline 0 and an empty payload blob, and event_payloads gets chunks of 4,
        // 4 and 2 bytes, numbered 1 to 3.
        val id = store.save(ctx, event("t", ByteArray(10) { it.toByte() }, 5, 7, mapOf("k" to "v")))
        // Ids are consecutive, so the second save returns id + 1. Its 1-byte payload fits inline,
        // so that row has inline 1 and the byte 9 in its blob.
        assertEquals(1L, store.save(ctx, event("u", byteArrayOf(9))) - id)
        val db = store.database
        // One context row is shared by both events. It holds the priority number the store writes
        // for HIGHEST, next_request_ms 0, and the two extras bytes as encoded text.
        assertEquals(listOf(listOf("b", "2", "0", "AQI=\n")), db.rows("SELECT backend_name, priority, next_request_ms, extras FROM transport_contexts"))
        assertEquals(listOf(listOf("t", "5", "6", "json", "7", "0", "0", listOf<Byte>()), listOf("u", "0", "1", "json", null, "0", "1", listOf<Byte>(9))),
            db.rows("SELECT transport_name, timestamp_ms, uptime_ms, payload_encoding, code, num_attempts, inline, payload FROM events"))
        assertEquals(listOf(listOf("1", listOf<Byte>(0, 1, 2, 3)), listOf("2", listOf<Byte>(4, 5, 6, 7)), listOf("3", listOf<Byte>(8, 9))),
            db.rows("SELECT sequence_num, bytes FROM event_payloads WHERE event_id = $id"))
        // Metadata is stored as one row per key, linked to its event by event_id.
        assertEquals(listOf(listOf("$id", "k", "v")), db.rows("SELECT * FROM event_metadata"))
    }

    @Test
    fun fullStoreRecordsOneCacheFullDropAndWritesNothing() {
        // With maxBytes at 4096, the first save already finds the store full. It returns -1
        // instead of an id.
        val store = store(maxBytes = 4096)
        assertEquals(-1L, store.save(TransportContext("b", Priority.DEFAULT, null), event("t", byteArrayOf(1))))
        // The drop is logged as one row: log source t, reason CACHE_FULL, count 1.
        assertEquals(listOf(listOf("t", "CACHE_FULL", "1")), store.database.rows("SELECT * FROM log_event_dropped"))
        assertEquals(listOf(listOf("0")), store.database.rows("SELECT COUNT(*) FROM events"))
    }
}
