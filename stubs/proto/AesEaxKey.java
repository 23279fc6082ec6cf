// Stand-in for Tink's AesEaxKey proto under the app's name: parsed by Tink's own proto class.
package proto;

import com.google.crypto.tink.proto.AesEaxParams;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

/**
 * Wraps Tink's proto instead of being one: unlike it, this has no builder or toByteString.
 */
public final class AesEaxKey {
    private final com.google.crypto.tink.proto.AesEaxKey key;

    private AesEaxKey(com.google.crypto.tink.proto.AesEaxKey key) {
        this.key = key;
    }

    public static AesEaxKey parseFrom(ByteString value, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return new AesEaxKey(com.google.crypto.tink.proto.AesEaxKey.parseFrom(value, registry));
    }

    public int getVersion() {
        return key.getVersion();
    }

    public ByteString getKeyValue() {
        return key.getKeyValue();
    }

    public AesEaxParams getParams() {
        return key.getParams();
    }
}
