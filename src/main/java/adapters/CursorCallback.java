package adapters;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import store.EventStore.Metadata;

/** Reads event_metadata rows (event_id, name, value) into the caller's map of metadata sets by event id. */
public final class CursorCallback implements eventstore.SqliteEventStore.Transaction<Cursor, Object> {
    public final Object target;

    /** kind 7, the metadata rows, is the only kind. */
    public CursorCallback(Object target, int kind) {
        this.target = target;
    }

    @Override
    public Object apply(Cursor cursor) {
        Map<Long, Set<Metadata>> byId = (Map<Long, Set<Metadata>>) target;
        while (cursor.moveToNext()) {
            byId.computeIfAbsent(cursor.getLong(0), id -> new HashSet<>()).add(new Metadata(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}
