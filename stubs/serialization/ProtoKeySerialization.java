// Stand-in for Tink's ProtoKeySerialization: a key as its type URL, proto bytes, output prefix and id.
package serialization;

import com.google.crypto.tink.shaded.protobuf.ByteString;

public final class ProtoKeySerialization implements Serialization {
    public final String typeUrl;
    public final ByteString value;
    public final proto.OutputPrefixType outputPrefixType;
    public final Integer idRequirement;

    public ProtoKeySerialization(String typeUrl, ByteString value, proto.OutputPrefixType outputPrefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }
}
