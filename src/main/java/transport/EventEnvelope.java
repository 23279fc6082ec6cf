/*
 * Carries a stored event's fields as given to the constructor, with no checks or defaults. Through
 * toBuilder it becomes a new events.StoredEvent.Builder, which is also the EventRecord.Builder
 * callers use to add metadata before building another record.
 */
package transport;

import events.EventPayload;

import java.util.Map;

/** An event as the store writes it: transport name, payload, event and uptime millis, optional code, metadata. */
public class EventEnvelope extends events.LoggedEvent implements runtime.EventRecord {
    private final String transportName;
    private final EventPayload payload;
    private final long eventMillis;
    private final long uptimeMillis;
    /**
     * Boxed so that null can mean the event has no code; toBuilder hands it on unchanged, null
     * included.
     */
    private final Integer code;
    private final Map<String, String> metadata;

    public EventEnvelope(String transportName, EventPayload payload, long eventMillis, long uptimeMillis, Integer code, Map<String, String> metadata) {
        this.transportName = transportName;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.code = code;
        this.metadata = metadata;
    }

    public String getTransportName() {
        return transportName;
    }

    public EventPayload payload() {
        return payload;
    }

    public long getEventMillis() {
        return eventMillis;
    }

    public long getUptimeMillis() {
        return uptimeMillis;
    }

    public Integer getCode() {
        return code;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    @Override
    public events.StoredEvent.Builder toBuilder() {
        events.StoredEvent.Builder builder = new events.StoredEvent.Builder();
        builder.setName(transportName);
        builder.setPayload(payload);
        builder.eventMillis = eventMillis;
        builder.uptimeMillis = uptimeMillis;
        builder.code = code;
        // Copies the map so entries the builder adds later leave this envelope's metadata
        // untouched; a null map makes the HashMap copy constructor throw NullPointerException.
        builder.metadata = new java.util.HashMap<>(metadata);
        return builder;
    }
}
