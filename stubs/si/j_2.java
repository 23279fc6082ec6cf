// Stand-in: Gson under an obfuscated name; hands the work on to com.google.gson.Gson.
package si;

import java.io.IOException;
import java.io.Writer;

import com.google.gson.Gson;

public final class j_2 {
    public final Gson a;
    /** Strictness code for readers: 1 lenient, 2 legacy strict, 3 strict; 0 leaves it unset. */
    public int n;

    public j_2(Gson a) {
        this.a = a;
    }

    public <T> z_2<T> e(zi.a_2<T> type) {
        return new z_2<>(a.getAdapter(type.a));
    }

    public aj.b_2 g(Writer writer) throws IOException {
        return new aj.b_2(a.newJsonWriter(writer));
    }
}
