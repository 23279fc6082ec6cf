package runtime;

/** Another name of transport.EventEnvelope, the one class that implements it. */
public interface EventRecord {
    /** A builder holding a copy of this event. */
    Builder toBuilder();

    interface Builder {
        Builder addMetadata(String key, String value);

        EventRecord build();
    }
}
