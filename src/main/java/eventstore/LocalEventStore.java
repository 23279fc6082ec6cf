package eventstore;

/** The event store as the purge's cursor function sees it. */
public interface LocalEventStore {
    void recordDroppedEvent(int count, dropmetrics.DroppedEvents.Reason reason, String transportName);

    interface CursorFunction<T, U> extends SqliteEventStore.Transaction<T, U> {
    }
}
