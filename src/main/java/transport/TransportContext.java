/*
 * Stores a backend name, a priority and extras, and returns them unchanged. getBackend, required
 * by events.Destination, returns the same field as getBackendName.
 */
package transport;

import delivery.Priority;

/** Where events go: a backend name, a priority and optional extras. */
public final class TransportContext implements events.Destination {
    private final String backendName;
    private final Priority priority;
    private final byte[] extras;

    public TransportContext(String backendName, Priority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public String getBackendName() {
        return backendName;
    }

    @Override
    public String getBackend() {
        return backendName;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public byte[] getExtras() {
        // Returns the stored array itself, not a copy; it is null when the builder never set
        // extras.
        return extras;
    }
}
