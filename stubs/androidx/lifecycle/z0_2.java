// Stand-in for Tink's SecretKeyAccess token under an obfuscated name: holds Tink's own token.
package androidx.lifecycle;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.SecretKeyAccess;

public final class z0_2 {
    public static final z0_2 c = new z0_2(InsecureSecretKeyAccess.get());

    public final SecretKeyAccess access;

    private z0_2(SecretKeyAccess access) {
        this.access = access;
    }
}
