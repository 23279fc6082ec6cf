// Stand-in: Retrofit's Converter and its Factory under obfuscated names.
package oo;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface i_2<F, T> {
    T a(F value) throws IOException;

    abstract class a_2 {
        public abstract i_2<?, RequestBody> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, d0_2 retrofit);

        public abstract i_2<ResponseBody, ?> b(Type type, Annotation[] annotations, d0_2 retrofit);
    }
}
