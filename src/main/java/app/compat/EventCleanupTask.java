/*
 * Runs as a store transaction that executes a given statement, reads rows with a given query, and
 * then purges events that were retried too often. As a listener-set event it calls
 * onAudioFocusGained.
 */
package app.compat;

import android.database.sqlite.SQLiteDatabase;

public final class EventCleanupTask implements androidx.media3.common.util.ListenerSet.Event, eventstore.SqliteEventStore.Transaction {
    public final Object backend;
    public final Object preStatement;
    public final Object query;

    public EventCleanupTask(Object backend, Object preStatement, Object query) {
        this.backend = backend;
        this.preStatement = preStatement;
        this.query = query;
    }

    @Override
    public final Object apply(Object obj) {
        eventstore.SqliteEventStore sqliteEventStore = (eventstore.SqliteEventStore) backend;
        String statement = (String) preStatement;
        String selection = (String) query;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        sqliteEventStore.getClass();
        // The caller-supplied statement runs before the query, so the query sees its effect.
        database.compileStatement(statement).execute();
        eventstore.SqliteEventStore.consumeCursor(database.rawQuery(selection, null), new unnamed.CallbackDispatcher(sqliteEventStore, 10));
        // Purging comes last, so rows with 16 or more attempts are still returned by the query
        // above before they are removed.
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackEventListener) obj).onAudioFocusGained();
    }
}
