package store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import eventstore.SqliteEventStore;

import java.util.ArrayList;

/** The event store as the batch loader sees it; eventstore.SqliteEventStore is the one subclass. */
public abstract class EventStore {
    public final StoreConfig config;

    protected EventStore(StoreConfig config) {
        this.config = config;
    }

    /** Up to max events stored for the context, in row order. */
    public abstract ArrayList<PersistedEvent> loadEvents(SQLiteDatabase database, runtime.EventContext context, int max);

    public static <T> T readCursor(Cursor cursor, SqliteEventStore.Transaction<? super Cursor, T> function) {
        return SqliteEventStore.consumeCursor(cursor, function);
    }

    public interface DatabaseFunction extends SqliteEventStore.Transaction<Object, Object> {
    }

    /** One metadata entry of a stored event. */
    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Metadata && key.equals(((Metadata) other).key) && value.equals(((Metadata) other).value);
        }

        @Override
        public int hashCode() {
            return key.hashCode() * 31 + value.hashCode();
        }
    }
}
