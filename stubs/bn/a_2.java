// Stand-in: Kotlin's Charsets under an obfuscated name.
package bn;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class a_2 {
    public static final Charset b = StandardCharsets.UTF_8;
}
