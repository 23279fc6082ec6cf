// Stand-in for Tink's SecretBytes.copyFrom under the app's name: copies into Tink's SecretBytes.
package secrets;

public final class SecretBytes {
    public static com.google.crypto.tink.util.SecretBytes copyFrom(byte[] bytes, com.google.crypto.tink.SecretKeyAccess access) {
        return com.google.crypto.tink.util.SecretBytes.copyFrom(bytes, access);
    }
}
