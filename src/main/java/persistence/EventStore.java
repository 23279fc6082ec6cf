package persistence;

/** Another name of the event store (eventstore.SqliteEventStore), with its default payload encoding. */
public interface EventStore {
    transport.Encoding PROTOBUF_ENCODING = new transport.Encoding("proto");

    interface Function extends eventstore.SqliteEventStore.Transaction<Object, Object> {
    }
}
