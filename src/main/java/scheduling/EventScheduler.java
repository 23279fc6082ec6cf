package scheduling;

import events.Destination;
import events.LoggedEvent;

/** Saves each event under the store's guard, then asks the work scheduler to upload its destination. */
public final class EventScheduler {
    public final eventstore.SqliteEventStore store;
    public final WorkScheduler workScheduler;

    public EventScheduler(eventstore.SqliteEventStore store, WorkScheduler workScheduler) {
        this.store = store;
        this.workScheduler = workScheduler;
    }

    public void schedule(Destination destination, LoggedEvent event) {
        store.runCriticalSection(new app.compat.GraphCommitTask(this, destination, event));
    }
}
