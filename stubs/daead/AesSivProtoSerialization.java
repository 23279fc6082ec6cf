// Stand-in for Tink's AES-SIV proto serialization: the variant of each output prefix.
package daead;

import java.util.EnumMap;
import java.util.Map;
import proto.OutputPrefixType;

public final class AesSivProtoSerialization {
    public static final Map<OutputPrefixType, AesSivParameters.Variant> VARIANTS_BY_OUTPUT_PREFIX = new EnumMap<>(OutputPrefixType.class);

    static {
        VARIANTS_BY_OUTPUT_PREFIX.put(OutputPrefixType.TINK, AesSivParameters.Variant.TINK);
        VARIANTS_BY_OUTPUT_PREFIX.put(OutputPrefixType.CRUNCHY, AesSivParameters.Variant.CRUNCHY);
        VARIANTS_BY_OUTPUT_PREFIX.put(OutputPrefixType.LEGACY, AesSivParameters.Variant.CRUNCHY);
        VARIANTS_BY_OUTPUT_PREFIX.put(OutputPrefixType.RAW, AesSivParameters.Variant.NO_PREFIX);
    }
}
