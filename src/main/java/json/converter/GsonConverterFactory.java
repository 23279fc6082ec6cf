package json.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import oo.d0_2;
import oo.i_2;

import com.google.gson.reflect.TypeToken;

import gsonstrict.StrictGson;
import gsonstrict.StrictTypeAdapter;

public final class GsonConverterFactory extends i_2.a_2 {
    public final StrictGson gson;

    /**
     * Every converter made here shares this gson's configuration.
     */
    public GsonConverterFactory(StrictGson gson) {
        this.gson = gson;
    }

    /**
     * Request side. The annotations are ignored, and the type alone selects the adapter.
     */
    @Override
    public final i_2<?, RequestBody> a(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            d0_2 retrofit) {

        TypeToken<?> typeToken = TypeToken.get(type);
        StrictGson gson = this.gson;
        StrictTypeAdapter<?> adapter = gson.getAdapter(typeToken);
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    /**
     * Response side. Like a(), it gets one adapter per requested type from the same gson.
     */
    @Override
    public final i_2<ResponseBody, ?> b(Type type,
                                        Annotation[] annotations,
                                        d0_2 retrofit) {

        TypeToken<?> typeToken = TypeToken.get(type);
        StrictGson gson = this.gson;
        StrictTypeAdapter<?> adapter = gson.getAdapter(typeToken);
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
