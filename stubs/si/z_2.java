// Stand-in: Gson's TypeAdapter under an obfuscated name; hands on to com.google.gson.TypeAdapter.
package si;

import java.io.IOException;

import com.google.gson.TypeAdapter;

public final class z_2<T> {
    private final TypeAdapter<T> adapter;

    public z_2(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void write(aj.b_2 out, T value) throws IOException {
        adapter.write(out.a, value);
    }

    public T read(aj.a_2 in) throws IOException {
        return adapter.read(in.a());
    }
}
