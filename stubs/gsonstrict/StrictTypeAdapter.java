// Stand-in for Gson's TypeAdapter: hands on to com.google.gson.TypeAdapter, reading through a StrictJsonReader.
package gsonstrict;

import java.io.IOException;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

public final class StrictTypeAdapter<T> {
    private final TypeAdapter<T> adapter;

    public StrictTypeAdapter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void write(JsonWriter out, T value) throws IOException {
        adapter.write(out, value);
    }

    public T read(StrictJsonReader in) throws IOException {
        return adapter.read(in.reader());
    }
}
