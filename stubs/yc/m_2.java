// Stand-in name: the datatransport SQLite event store under its obfuscated name (home eventstore.SqliteEventStore):
// its database (r), the context-id lookup (v) and the cursor helper (U); a_2 is its function.
package yc;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import eventstore.SqliteEventStore;

public interface m_2 {
    SQLiteDatabase r();

    static Long v(SQLiteDatabase database, runtime.EventContext context) {
        return SqliteEventStore.findContextId(database, context);
    }

    static Object U(Cursor cursor, SqliteEventStore.Transaction<? super Cursor, ?> function) {
        return SqliteEventStore.consumeCursor(cursor, function);
    }

    interface a_2<T, U> extends SqliteEventStore.Transaction<T, U> {
    }
}
