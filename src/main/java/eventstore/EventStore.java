package eventstore;

/** The event store as the metrics upload sees it. */
public interface EventStore {
    Clock getClock();

    interface Function extends SqliteEventStore.Transaction<Object, Object> {
    }
}
