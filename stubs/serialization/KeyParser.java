// Stand-in for Tink's KeyParser: its parsing function turns a serialization into a key.
package serialization;

import java.security.GeneralSecurityException;

public final class KeyParser {
    public interface ParsingFunction {
        keys.Key parseKey(Serialization serialization) throws GeneralSecurityException;
    }
}
