package channel;

import eventstore.SqliteEventStore;

/** The uploader's stores, under the two field names its critical sections read: one SQLite event store. */
public class ChannelHolder {
    public final SqliteEventStore eventStore;
    public final SqliteEventStore store;

    public ChannelHolder(SqliteEventStore store) {
        this.eventStore = store;
        this.store = store;
    }
}
