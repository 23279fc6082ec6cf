package legacystore;

/** Another name of the event store (eventstore.SqliteEventStore). */
public interface LegacyEventStore {
    interface CursorFunction<T, U> extends eventstore.SqliteEventStore.Transaction<T, U> {
    }
}
