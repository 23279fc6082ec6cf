/*
 * Reads rows of the events table from a cursor into StoredEvent objects and appends each one,
 * wrapped with its id and destination as a PendingEvent, to a list the caller supplies. Rows whose
 * payload is not inline get their bytes from a second query on the same database. As a listener
 * event it reports that a session was released.
 */
package app.compat;

import android.database.Cursor;

import app.core.MiscAdapter;

import encoding.PayloadEncoding;

import events.Destination;
import events.EventPayload;
import events.StoredEvent;

import java.util.HashMap;
import java.util.List;

import androidx.media3.common.util.ListenerSet;

import storage.EventDatabase;
import storage.PendingEvent;

public final class EventCursorReader implements ListenerSet.Event<Object>, EventDatabase.DatabaseFunction {
    /**
     * The three fields are held as Object and cast in apply to EventDatabase, List and
     * Destination, so a wrong type only fails when apply runs.
     */
    public final Object store;
    public final Object events;
    public final Object transport;

    public EventCursorReader(Object store, Object events, Object transport) {
        this.store = store;
        this.events = events;
        this.transport = transport;
    }

    @Override
    public final Object apply(Object obj) {
        EventDatabase database = (EventDatabase) store;
        List events = (List) this.events;
        Destination transport = (Destination) this.transport;
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            // A nonzero column 7 means the payload blob sits in column 5; zero means it has to be
            // fetched by event id.
            boolean inlinePayload = cursor.getInt(7) != 0;
            StoredEvent.Builder builder = new StoredEvent.Builder();
            builder.metadata = new HashMap();
            builder.setName(cursor.getString(1));
            builder.eventMillis = cursor.getLong(2);
            builder.uptimeMillis = cursor.getLong(3);
            String encodingName = cursor.getString(4);
            // A null encoding column falls back to EventDatabase.defaultEncoding.
            PayloadEncoding encoding = encodingName == null ? EventDatabase.defaultEncoding : new PayloadEncoding(encodingName);
            // Payload bytes are either stored inline or split across rows of event_payloads
            builder.setPayload(inlinePayload ? new EventPayload(encoding, cursor.getBlob(5)) : new EventPayload(encoding, (byte[]) EventDatabase.withCursor(database.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num"), new MiscAdapter(8))));
            // A null column 6 leaves code unset on the builder instead of reading it as 0.
            if (!cursor.isNull(6)) {
                builder.code = cursor.getInt(6);
            }
            StoredEvent event = builder.build();
            events.add(new PendingEvent(eventId, transport, event));
        }
        // Results go into the list, and the return value is always null.
        return null;
    }

    @Override
    public final void invoke(Object arg) {
        ((PlaybackEventListener) arg).onSessionReleased();
    }
}
