package storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import eventstore.SqliteEventStore;

/** The event store as the cursor reader and the purge see it. */
public interface EventDatabase {
    encoding.PayloadEncoding defaultEncoding = persistence.EventStore.PROTOBUF_ENCODING;

    SQLiteDatabase getDatabase();

    static <T> T withCursor(Cursor cursor, SqliteEventStore.Transaction<? super Cursor, T> function) {
        return SqliteEventStore.consumeCursor(cursor, function);
    }

    interface DatabaseFunction extends SqliteEventStore.Transaction<Object, Object> {
    }
}
