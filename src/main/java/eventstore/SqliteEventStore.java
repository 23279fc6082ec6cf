package eventstore;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import dropmetrics.DroppedEvents.Reason;

/**
 * The app's SQLite event store: events with their payload chunks and metadata, the transport
 * contexts they go to, and the dropped-event log. Its tables are created on the database it is given.
 */
public class SqliteEventStore extends store.EventStore implements storage.EventDatabase, LocalEventStore, DiagnosticsHost, EventStore, legacystore.LegacyEventStore, sync.SyncGuard {
    private static final String[] SCHEMA = {
        "CREATE TABLE IF NOT EXISTS transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, next_request_ms INTEGER, extras TEXT)",
        "CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, context_id INTEGER REFERENCES transport_contexts(_id) ON DELETE CASCADE, transport_name TEXT, timestamp_ms INTEGER, uptime_ms INTEGER, payload_encoding TEXT, code INTEGER, num_attempts INTEGER, inline BOOLEAN, payload BLOB)",
        "CREATE TABLE IF NOT EXISTS event_payloads (event_id INTEGER REFERENCES events(_id) ON DELETE CASCADE, sequence_num INTEGER, bytes BLOB)",
        "CREATE TABLE IF NOT EXISTS event_metadata (event_id INTEGER REFERENCES events(_id) ON DELETE CASCADE, name TEXT, value TEXT)",
        "CREATE TABLE IF NOT EXISTS log_event_dropped (log_source TEXT, reason TEXT, events_dropped_count INTEGER, PRIMARY KEY (log_source, reason))",
        "CREATE TABLE IF NOT EXISTS global_log_event_state (last_metrics_upload_ms INTEGER)"};

    private final SQLiteDatabase database;
    public final SizeLimits limits;
    private final Clock clock;

    public SqliteEventStore(SQLiteDatabase database, SizeLimits limits, Clock clock) {
        super(limits);
        this.database = database;
        this.limits = limits;
        this.clock = clock;
        database.setForeignKeyConstraintsEnabled(true);
        for (String statement : SCHEMA) {
            database.execSQL(statement);
        }
        database.execSQL("INSERT INTO global_log_event_state SELECT ? WHERE NOT EXISTS (SELECT 1 FROM global_log_event_state)", new Object[]{clock.getTime()});
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public Clock getClock() {
        return clock;
    }

    public long getPageSize() {
        return DatabaseUtils.longForQuery(database, "PRAGMA page_size", null);
    }

    /** Runs the function on the database inside one transaction and returns its result. */
    public Object inTransaction(Transaction<Object, ?> function) {
        database.beginTransaction();
        try {
            Object result = function.apply(database);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Object runCriticalSection(sync.SyncGuard.ContentProvider section) {
        return inTransaction(db -> section.call());
    }

    /** Stores the event for the destination and returns its row id, or -1 when the store is full. */
    public Long save(events.Destination destination, events.LoggedEvent event) {
        return (Long) inTransaction(new app.compat.EventInsertTask(this, event, destination));
    }

    /** Deletes the events older than maxAgeMs, recorded as MESSAGE_TOO_OLD drops per transport; returns how many went. */
    public Integer cleanUp(long maxAgeMs) {
        return (Integer) inTransaction(new app.compat.EventPurgeTask(this, clock.getTime() - maxAgeMs));
    }

    @Override
    public java.util.ArrayList<store.PersistedEvent> loadEvents(SQLiteDatabase db, runtime.EventContext context, int max) {
        java.util.ArrayList<store.PersistedEvent> events = new java.util.ArrayList<>();
        Long contextId = findContextId(db, context);
        if (contextId != null) {
            storage.EventDatabase.withCursor(db.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(max)), new app.compat.EventCursorReader(this, events, context));
        }
        return events;
    }

    /** Counts a failed attempt for each event; events at 16 attempts are recorded as MAX_RETRIES_REACHED drops and deleted. */
    public void recordFailure(Iterable<store.PersistedEvent> events) {
        inTransaction(obj -> {
            SQLiteDatabase db = (SQLiteDatabase) obj;
            db.execSQL("CREATE TEMP TABLE IF NOT EXISTS failed_events (event_id INTEGER)");
            db.execSQL("DELETE FROM failed_events");
            for (store.PersistedEvent event : events) {
                db.execSQL("INSERT INTO failed_events VALUES (?)", new Object[]{event.getId()});
            }
            return new app.compat.EventCleanupTask(this, "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id IN (SELECT event_id FROM failed_events)", "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name").apply(db);
        });
    }

    /** The id of the transport_contexts row with the context's backend, priority and extras, or null. */
    public static Long findContextId(SQLiteDatabase database, runtime.EventContext context) {
        String backend = context.getBackend();
        String level = String.valueOf(priority.PriorityMapper.toInt(context.getPriority()));
        byte[] extras = context.getExtras();
        String where = "backend_name = ? AND priority = ? AND extras " + (extras == null ? "IS NULL" : "= ?");
        String[] args = extras == null ? new String[]{backend, level} : new String[]{backend, level, Base64.encodeToString(extras, 0)};
        return (Long) consumeCursor(database.query("transport_contexts", new String[]{"_id"}, where, args, null, null, null), app.core.LayoutProvider.Instances.NONE);
    }

    /** Applies the function to the cursor, closes the cursor and returns the function's result. */
    public static <T> T consumeCursor(Cursor cursor, Transaction<? super Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Adds count to the dropped-event total of the transport and reason. */
    public void record(long count, Reason reason, String transportName) {
        database.execSQL("INSERT INTO log_event_dropped VALUES (?, ?, ?) ON CONFLICT (log_source, reason) DO UPDATE SET events_dropped_count = events_dropped_count + excluded.events_dropped_count", new Object[]{transportName, reason.name(), count});
    }

    @Override
    public void recordDropped(int count, Reason reason, String transportName) {
        record(count, reason, transportName);
    }

    @Override
    public void recordDroppedEvent(int count, Reason reason, String transportName) {
        record(count, reason, transportName);
    }

    /** The context's next batch of events, with their metadata (app.compat.TaskCallbackAdapter.apply). */
    public Object loadBatch(runtime.EventContext context) {
        return inTransaction(new app.compat.TaskCallbackAdapter(0, this, context));
    }

    /** Whether events wait to be uploaded for the context (app.compat.TaskCompletionHandler.apply). */
    public Object insertPayload(transport.TransportContext context) {
        return inTransaction(new app.compat.TaskCompletionHandler(0, this, context));
    }

    /** A function the store runs on its database or on a cursor. */
    public interface Transaction<T, U> {
        U apply(T input);
    }
}
