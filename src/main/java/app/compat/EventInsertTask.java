/*
 * Writes one event into the SQLite store inside a transaction and returns its row id, or -1 when
 * storage is full. It first checks the database size, then finds or creates the transport context
 * row, inserts the event row, splits an oversized payload into chunk rows, and adds one row per
 * metadata entry. Chunk and metadata rows all point at the new event id, so the event row must be
 * inserted before them. As a listener-set event it only calls onVolumeDown.
 */
package app.compat;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public final class EventInsertTask implements androidx.media3.common.util.ListenerSet.Event, eventstore.SqliteEventStore.Transaction {
    public final Object backend;
    public final Object request;
    public final Object context;

    public EventInsertTask(Object backend, Object request, Object context) {
        this.backend = backend;
        this.request = request;
        this.context = context;
    }

    @Override
    public final Object apply(Object obj) {
        eventstore.SqliteEventStore sqliteEventStore = (eventstore.SqliteEventStore) backend;
        transport.EventEnvelope eventEnvelope = (transport.EventEnvelope) request;
        transport.TransportContext transportContext = (transport.TransportContext) context;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Long rowId;
        long pageSize = sqliteEventStore.getPageSize();
        // Current size is page count times page size; for example, 2,000 pages of 4,096 bytes give
        // 8,192,000 bytes, which is compared below against the store's limit.
        long storageBytes = sqliteEventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * pageSize;
        eventstore.SizeLimits sizeLimits = sqliteEventStore.limits;
        boolean cacheFull = storageBytes >= sizeLimits.maxStorageBytes();
        int sequenceNum = 1;
        // A full store drops the event instead of inserting it: one CACHE_FULL drop is recorded
        // under the event's transport name and -1 is returned.
        if (cacheFull) {
            sqliteEventStore.recordDropped(1, dropmetrics.DroppedEvents.Reason.CACHE_FULL, eventEnvelope.getTransportName());
            rowId = Long.valueOf(-1);
        } else {
            long contextId;
            Long findContextId = eventstore.SqliteEventStore.findContextId(database, transportContext);
            if (findContextId != null) {
                contextId = findContextId.longValue();
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put("backend_name", transportContext.getBackendName());
                contentValues.put("priority", Integer.valueOf(priority.PriorityMapper.toInt(transportContext.getPriority())));
                contentValues.put("next_request_ms", Integer.valueOf(0));
                if (transportContext.getExtras() != null) {
                    contentValues.put("extras", Base64.encodeToString(transportContext.getExtras(), Base64.DEFAULT));
                }
                contextId = database.insert("transport_contexts", null, contentValues);
            }
            int maxPayloadSize = sizeLimits.maxPayloadSize();
            byte[] payloadBytes = eventEnvelope.payload().bytes;
            // A payload at or under maxPayloadSize is stored in the event row itself; anything
            // larger leaves that column as an empty array.
            boolean inline = payloadBytes.length <= maxPayloadSize;
            ContentValues contentValues2 = new ContentValues();
            contentValues2.put("context_id", Long.valueOf(contextId));
            contentValues2.put("transport_name", eventEnvelope.getTransportName());
            contentValues2.put("timestamp_ms", Long.valueOf(eventEnvelope.getEventMillis()));
            contentValues2.put("uptime_ms", Long.valueOf(eventEnvelope.getUptimeMillis()));
            contentValues2.put("payload_encoding", eventEnvelope.payload().encoding.name);
            contentValues2.put("code", eventEnvelope.getCode());
            contentValues2.put("num_attempts", Integer.valueOf(0));
            contentValues2.put("inline", Boolean.valueOf(inline));
            contentValues2.put("payload", inline ? payloadBytes : new byte[0]);
            long insert = database.insert("events", null, contentValues2);
            if (!inline) {
                // Payloads larger than one row are split into numbered chunks
                int chunkCount = (int) Math.ceil(((double) payloadBytes.length) / ((double) maxPayloadSize));
                // Sequence numbers start at 1. With a 2,500-byte payload and a 1,000-byte limit,
                // chunkCount is 3 and the chunks cover bytes 0-999, 1000-1999 and 2000-2499, the
                // last one cut short by Math.min.
                while (sequenceNum <= chunkCount) {
                    byte[] chunk = Arrays.copyOfRange(payloadBytes, (sequenceNum - 1) * maxPayloadSize, Math.min(sequenceNum * maxPayloadSize, payloadBytes.length));
                    ContentValues contentValues3 = new ContentValues();
                    contentValues3.put("event_id", Long.valueOf(insert));
                    contentValues3.put("sequence_num", Integer.valueOf(sequenceNum));
                    contentValues3.put("bytes", chunk);
                    database.insert("event_payloads", null, contentValues3);
                    sequenceNum++;
                }
            }
            // Each metadata key and value becomes its own event_metadata row tied to the new event
            // id.
            for (Map.Entry entry : Collections.unmodifiableMap(eventEnvelope.getMetadata()).entrySet()) {
                ContentValues contentValues4 = new ContentValues();
                contentValues4.put("event_id", Long.valueOf(insert));
                contentValues4.put("name", (String) entry.getKey());
                contentValues4.put("value", (String) entry.getValue());
                database.insert("event_metadata", null, contentValues4);
            }
            rowId = Long.valueOf(insert);
        }
        return rowId;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackEventListener) obj).onVolumeDown();
    }
}
