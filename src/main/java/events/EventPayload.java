package events;

import encoding.PayloadEncoding;

/** An event's payload bytes and their encoding. */
public final class EventPayload {
    public final PayloadEncoding encoding;
    public final byte[] bytes;

    public EventPayload(PayloadEncoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
