// Stand-in for Tink's AesEaxParameters with a field-style builder; Tink's own builder checks the sizes.
package aead;

import java.security.GeneralSecurityException;

public final class AesEaxParameters {
    public final com.google.crypto.tink.aead.AesEaxParameters parameters;

    private AesEaxParameters(com.google.crypto.tink.aead.AesEaxParameters parameters) {
        this.parameters = parameters;
    }

    public enum Variant {
        TINK(com.google.crypto.tink.aead.AesEaxParameters.Variant.TINK),
        CRUNCHY(com.google.crypto.tink.aead.AesEaxParameters.Variant.CRUNCHY),
        NO_PREFIX(com.google.crypto.tink.aead.AesEaxParameters.Variant.NO_PREFIX);

        final com.google.crypto.tink.aead.AesEaxParameters.Variant variant;

        Variant(com.google.crypto.tink.aead.AesEaxParameters.Variant variant) {
            this.variant = variant;
        }
    }

    public static final class Builder {
        public int keySizeBytes;
        public int ivSizeBytes;
        public int tagSizeBytes;
        public Variant variant;

        /**
         * A null variant throws NullPointerException here, whereas Tink's own builder uses
         * NO_PREFIX when no variant is set.
         */
        public AesEaxParameters build() throws GeneralSecurityException {
            return new AesEaxParameters(com.google.crypto.tink.aead.AesEaxParameters.builder().setKeySizeBytes(keySizeBytes)
                    .setIvSizeBytes(ivSizeBytes).setTagSizeBytes(tagSizeBytes).setVariant(variant.variant).build());
        }
    }
}
