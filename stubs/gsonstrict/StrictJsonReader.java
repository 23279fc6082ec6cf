// Stand-in for Gson's JsonReader: hands on to com.google.gson.stream.JsonReader, with its strictness and next token as codes.
package gsonstrict;

import java.io.IOException;
import java.io.Reader;

import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;

public final class StrictJsonReader {
    /** Strictness code: 1 lenient, 2 legacy strict (Gson's default), 3 strict. */
    public int strictness = 2;
    private final Reader in;
    private JsonReader reader;

    public StrictJsonReader(Reader in) {
        this.in = in;
    }

    /** The Gson reader, made on first use with the strictness that the code holds then. */
    public JsonReader reader() {
        if (reader == null) {
            reader = new JsonReader(in);
            reader.setStrictness(Strictness.values()[strictness - 1]);
        }
        return reader;
    }

    /** The next token's code, its position in Gson's JsonToken counted from 1: 10 is the end of the document. */
    public int peek() throws IOException {
        return reader().peek().ordinal() + 1;
    }
}
