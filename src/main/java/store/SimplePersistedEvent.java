package store;

/** A persisted event rebuilt by the batch loader with its metadata. */
public final class SimplePersistedEvent extends PersistedEvent {
    public SimplePersistedEvent(long id, runtime.EventContext context, runtime.EventRecord event) {
        super(id, context, event);
    }
}
