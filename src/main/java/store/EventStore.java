package store;

import android.database.Cursor;

import eventstore.SqliteEventStore;

/** The event store as the batch loader sees it; eventstore.SqliteEventStore is the one subclass. */
public abstract class EventStore {
    public final StoreConfig config;

    protected EventStore(StoreConfig config) {
        this.config = config;
    }

    public static <T> T readCursor(Cursor cursor, SqliteEventStore.Transaction<? super Cursor, T> function) {
        return SqliteEventStore.consumeCursor(cursor, function);
    }

    public interface DatabaseFunction extends SqliteEventStore.Transaction<Object, Object> {
    }
}
