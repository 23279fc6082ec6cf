// Stand-in: Gson's JsonReader under an obfuscated name; hands on to com.google.gson.stream.JsonReader.
package aj;

import java.io.IOException;
import java.io.Reader;

import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;

public final class a_2 {
    /** Strictness code: 1 lenient, 2 legacy strict (Gson's default), 3 strict. */
    public int G = 2;
    private final Reader in;
    private JsonReader reader;

    public a_2(Reader in) {
        this.in = in;
    }

    /** The Gson reader, made on first use with the strictness that G holds then. */
    public JsonReader a() {
        if (reader == null) {
            reader = new JsonReader(in);
            reader.setStrictness(Strictness.values()[G - 1]);
        }
        return reader;
    }

    /** The next token's code, its position in Gson's JsonToken counted from 1: 10 is the end of the document. */
    public int G0() throws IOException {
        return a().peek().ordinal() + 1;
    }
}
