// Stand-in for Tink's AesSivKey proto under the app's name: parsed by Tink's own proto class.
package proto;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

/**
 * Wraps Tink's proto instead of being one: unlike it, this has no builder or toByteString.
 */
public final class AesSivKey {
    private final com.google.crypto.tink.proto.AesSivKey key;

    private AesSivKey(com.google.crypto.tink.proto.AesSivKey key) {
        this.key = key;
    }

    public static AesSivKey parseFrom(ByteString value, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return new AesSivKey(com.google.crypto.tink.proto.AesSivKey.parseFrom(value, registry));
    }

    public int getVersion() {
        return key.getVersion();
    }

    public ByteString getKeyValue() {
        return key.getKeyValue();
    }
}
