package runtime;

/** Another name of transport.TransportContext, the one class that implements it. */
public interface EventContext {
    String getBackend();

    delivery.Priority getPriority();

    byte[] getExtras();

    static EventContextImpl.Builder builder() {
        return new EventContextImpl.Builder();
    }
}
