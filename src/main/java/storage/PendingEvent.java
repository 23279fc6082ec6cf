package storage;

/** An event read back from the store for one destination. */
public final class PendingEvent extends store.PersistedEvent {
    public PendingEvent(long id, events.Destination destination, events.StoredEvent event) {
        super(id, destination, event);
    }
}
