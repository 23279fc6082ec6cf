// Stand-in for Tink's AesSivKey with a field-style builder; Tink's own builder checks the key against its parameters.
package daead;

import com.google.crypto.tink.util.SecretBytes;
import java.security.GeneralSecurityException;

public final class AesSivKey {
    public static final class Builder {
        public AesSivParameters parameters;
        public SecretBytes keyBytes;
        public Integer idRequirement;

        public keys.Key build() throws GeneralSecurityException {
            return new keys.Key(com.google.crypto.tink.daead.AesSivKey.builder().setParameters(parameters.parameters)
                    .setKeyBytes(keyBytes).setIdRequirement(idRequirement).build());
        }
    }
}
