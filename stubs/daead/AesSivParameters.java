// Stand-in for Tink's AesSivParameters with a field-style builder; Tink's own builder checks the key size.
package daead;

import java.security.GeneralSecurityException;

public final class AesSivParameters {
    public final com.google.crypto.tink.daead.AesSivParameters parameters;

    public AesSivParameters(int keySizeBytes, Variant variant) throws GeneralSecurityException {
        parameters = com.google.crypto.tink.daead.AesSivParameters.builder().setKeySizeBytes(keySizeBytes).setVariant(variant.variant).build();
    }

    public enum Variant {
        TINK(com.google.crypto.tink.daead.AesSivParameters.Variant.TINK),
        CRUNCHY(com.google.crypto.tink.daead.AesSivParameters.Variant.CRUNCHY),
        NO_PREFIX(com.google.crypto.tink.daead.AesSivParameters.Variant.NO_PREFIX);

        final com.google.crypto.tink.daead.AesSivParameters.Variant variant;

        Variant(com.google.crypto.tink.daead.AesSivParameters.Variant variant) {
            this.variant = variant;
        }
    }

    /**
     * Unlike Tink's builder, this one has only public fields and no build method, so it checks
     * nothing.
     */
    public static final class Builder {
        public Integer keySizeBytes;
        public Variant variant;
    }
}
