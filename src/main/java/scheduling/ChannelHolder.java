package scheduling;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import store.PersistedEvent;
import transport.TransportContext;

/** The uploader: each step runs as a critical section of the event store. */
public final class ChannelHolder extends channel.ChannelHolder {
    public ChannelHolder(eventstore.SqliteEventStore store) {
        super(store);
    }

    /** The destination's next batch, or none when no event waits for it. */
    public List<PersistedEvent> loadBatch(TransportContext context) {
        if (!(Boolean) store.runCriticalSection(new app.compat.ResultDispatcher(2, this, context))) {
            return Collections.emptyList();
        }
        return (List<PersistedEvent>) store.runCriticalSection(new app.compat.TaskCallbackAdapter(0, this, context));
    }

    /** Records the events the backend refused as invalid, counted per transport name. */
    public void recordInvalid(Map<String, Integer> countByTransport) {
        store.runCriticalSection(new app.compat.ConfigurableTask(2, this, countByTransport));
    }
}
