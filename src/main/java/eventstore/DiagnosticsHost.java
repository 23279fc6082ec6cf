package eventstore;

/** The event store as the retry cleanup's cursor function sees it. */
public interface DiagnosticsHost {
    void recordDropped(int count, dropmetrics.DroppedEvents.Reason reason, String transportName);

    interface CursorFunction extends SqliteEventStore.Transaction<Object, Object> {
    }
}
