// Stand-in for Gson: hands the work on to com.google.gson.Gson and holds the strictness code its readers get.
package gsonstrict;

import java.io.IOException;
import java.io.Writer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

public final class StrictGson {
    public final Gson gson;
    /** Strictness code for readers: 1 lenient, 2 legacy strict, 3 strict; 0 leaves it unset. */
    public int strictness;

    public StrictGson(Gson gson) {
        this.gson = gson;
    }

    public <T> StrictTypeAdapter<T> getAdapter(TypeToken<T> type) {
        return new StrictTypeAdapter<>(gson.getAdapter(type));
    }

    public JsonWriter newJsonWriter(Writer writer) throws IOException {
        return gson.newJsonWriter(writer);
    }
}
