// Stand-in: Gson's JsonWriter under an obfuscated name; hands on to com.google.gson.stream.JsonWriter.
package aj;

import java.io.Closeable;
import java.io.IOException;

import com.google.gson.stream.JsonWriter;

public final class b_2 implements Closeable {
    public final JsonWriter a;

    public b_2(JsonWriter a) {
        this.a = a;
    }

    @Override
    public void close() throws IOException {
        a.close();
    }
}
