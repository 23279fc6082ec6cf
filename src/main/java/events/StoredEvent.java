/*
 * An event put together field by field. The Builder gathers the name, payload, times, code and
 * metadata, and build passes them to EventEnvelope's constructor in that order.
 */
package events;

import java.util.HashMap;
import java.util.Map;

/** An event built field by field, as the store reads it back or a caller logs it. */
public final class StoredEvent extends transport.EventEnvelope {
    /**
     * The constructor is package-private, so code in other packages creates events through the
     * Builder.
     */
    StoredEvent(String transportName, EventPayload payload, long eventMillis, long uptimeMillis, Integer code, Map<String, String> metadata) {
        super(transportName, payload, eventMillis, uptimeMillis, code, metadata);
    }

    public static final class Builder implements runtime.EventRecord.Builder {
        public Map<String, String> metadata = new HashMap<>();
        public long eventMillis;
        public long uptimeMillis;
        /**
         * The code is boxed, so it stays null unless it is set.
         */
        public Integer code;
        private String name;
        private EventPayload payload;

        public void setName(String name) {
            this.name = name;
        }

        public void setPayload(EventPayload payload) {
            this.payload = payload;
        }

        /**
         * Returns the builder, so metadata calls can be chained; a repeated key replaces the
         * earlier value.
         */
        @Override
        public Builder addMetadata(String key, String value) {
            metadata.put(key, value);
            return this;
        }

        @Override
        public StoredEvent build() {
            return new StoredEvent(name, payload, eventMillis, uptimeMillis, code, metadata);
        }
    }
}
