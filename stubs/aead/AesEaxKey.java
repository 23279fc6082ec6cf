// Stand-in for Tink's AesEaxKey with a field-style builder; Tink's own builder checks the key against its parameters.
package aead;

import com.google.crypto.tink.util.SecretBytes;
import java.security.GeneralSecurityException;

public final class AesEaxKey {
    public static final class Builder {
        public AesEaxParameters parameters;
        public SecretBytes keyBytes;
        public Integer idRequirement;

        public keys.Key build() throws GeneralSecurityException {
            return new keys.Key(com.google.crypto.tink.aead.AesEaxKey.builder().setParameters(parameters.parameters)
                    .setKeyBytes(keyBytes).setIdRequirement(idRequirement).build());
        }
    }
}
