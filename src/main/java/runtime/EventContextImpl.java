/*
 * Builder collects a backend, a priority and extras, and build() passes all three to a new
 * transport.TransportContext, which callers receive typed as EventContext.
 */
package runtime;

/** Builds an event context; the context built is a transport.TransportContext. */
public final class EventContextImpl {
    public static final class Builder {
        /**
         * Public and without a setter, so callers assign it directly; it stays null unless they
         * do.
         */
        public byte[] extras;
        private String backend;
        private delivery.Priority priority;

        public void setBackend(String backend) {
            this.backend = backend;
        }

        public void setPriority(delivery.Priority priority) {
            this.priority = priority;
        }

        public EventContext build() {
            return new transport.TransportContext(backend, priority, extras);
        }
    }
}
