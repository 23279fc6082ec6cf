// Stand-in: Gson's TypeToken under an obfuscated name; hands on to com.google.gson.reflect.TypeToken.
package zi;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

public final class a_2<T> {
    public final TypeToken<T> a;

    private a_2(TypeToken<T> a) {
        this.a = a;
    }

    public static a_2<?> get(Type type) {
        return new a_2<>(TypeToken.get(type));
    }
}
