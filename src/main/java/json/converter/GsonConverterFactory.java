/*
 * Plugs a StrictGson into Retrofit: for each request or response type Retrofit asks about, the
 * factory looks up a StrictTypeAdapter from its one gson and wraps the gson and adapter in a
 * request or response converter. It keeps no other state, so converters built for different types
 * share only that gson instance.
 */
package json.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import com.google.gson.reflect.TypeToken;

import gsonstrict.StrictGson;
import gsonstrict.StrictTypeAdapter;

public final class GsonConverterFactory extends Converter.Factory {
    public final StrictGson gson;

    public GsonConverterFactory(StrictGson gson) {
        this.gson = gson;
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit) {

        TypeToken<?> typeToken = TypeToken.get(type);
        StrictGson gson = this.gson;
        // Looking up by TypeToken keeps the full Type, so generic types such as List<Foo> keep
        // their type arguments.
        StrictTypeAdapter<?> adapter = gson.getAdapter(typeToken);
        // The gson travels with the adapter because the converter uses it to create its
        // JsonWriter.
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    /**
     * Response side. Like requestBodyConverter(), it gets one adapter per requested type from the same gson.
     */
    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                        Annotation[] annotations,
                                        Retrofit retrofit) {

        TypeToken<?> typeToken = TypeToken.get(type);
        StrictGson gson = this.gson;
        StrictTypeAdapter<?> adapter = gson.getAdapter(typeToken);
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
