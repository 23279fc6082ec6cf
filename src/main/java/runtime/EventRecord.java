package runtime;

/** Another name of transport.EventEnvelope, the one class that implements it. */
public interface EventRecord {
}
