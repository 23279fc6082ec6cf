package store;

import runtime.EventContext;
import runtime.EventRecord;

/** An event read back from the store: its row id, context and event. */
public class PersistedEvent {
    private final long id;
    private final EventContext context;
    private final EventRecord event;

    public PersistedEvent(long id, EventContext context, EventRecord event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    public long getId() {
        return id;
    }

    public EventContext getContext() {
        return context;
    }

    public EventRecord getEvent() {
        return event;
    }
}
