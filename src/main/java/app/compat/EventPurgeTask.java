/*
 * Deletes events older than a cutoff timestamp and returns how many rows were removed, after first
 * handing a per-transport count of those rows to a ChannelHandler.
 */
package app.compat;

import android.database.sqlite.SQLiteDatabase;

import bridge.ChannelHandler;

import androidx.media3.common.util.ListenerSet;

import storage.EventDatabase;

public final class EventPurgeTask implements ListenerSet.Event<Object>, EventDatabase.DatabaseFunction {
    public final Object store;
    public final long timestampMs;

    public EventPurgeTask(Object store, long timestampMs) {
        this.store = store;
        this.timestampMs = timestampMs;
    }

    @Override
    public final Object apply(Object obj) {
        EventDatabase database = (EventDatabase) store;
        SQLiteDatabase db = (SQLiteDatabase) obj;
        String[] args = {String.valueOf(timestampMs)};
        // The count has to run before the delete, because afterwards the rows are gone. The test
        // is strict, so with a cutoff of 1000 a row at 999 is deleted and a row at 1000 stays.
        EventDatabase.withCursor(db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args), new ChannelHandler(database, 11));
        return Integer.valueOf(db.delete("events", "timestamp_ms < ?", args));
    }

    @Override
    public final void invoke(Object arg) {
        ((PlaybackEventListener) arg).onQueueCleared();
    }
}
