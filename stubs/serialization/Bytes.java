// Stand-in for Tink's Bytes type as the serializations hold it: the type URL a parser is registered under.
package serialization;

import java.nio.charset.StandardCharsets;

public final class Bytes {
    public final com.google.crypto.tink.util.Bytes value;

    public Bytes(String typeUrl) {
        value = com.google.crypto.tink.util.Bytes.copyFrom(typeUrl.getBytes(StandardCharsets.US_ASCII));
    }
}
