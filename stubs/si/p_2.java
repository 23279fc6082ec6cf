// Stand-in: Gson's JsonIOException under an obfuscated name (the Gson class is final).
package si;

import com.google.gson.JsonParseException;

public final class p_2 extends JsonParseException {
    public p_2(String message) {
        super(message);
    }
}
