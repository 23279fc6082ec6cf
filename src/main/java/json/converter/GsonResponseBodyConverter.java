/*
 * Turns a response body into a T by reading it as JSON with the adapter. A reader over the body's
 * bytes is reused if the body already holds one, otherwise built and stored on it. Gson's
 * strictness is applied, the whole document must be consumed, and the body is closed whether or
 * not reading succeeds.
 */
package json.converter;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import retrofit2.Converter;

import com.google.gson.JsonIOException;

import gsonstrict.StrictGson;
import gsonstrict.StrictJsonReader;
import gsonstrict.StrictTypeAdapter;

import kotlin.text.Charsets;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final StrictGson gson;
    public final StrictTypeAdapter<T> adapter;

    public GsonResponseBodyConverter(StrictGson gson, StrictTypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final T convert(ResponseBody value) throws IOException {
        ResponseBody.BomAwareReader reader = value.reader;
        if (reader == null) {
            BufferedSource source = value.source();
            MediaType type = value.contentType();
            Charset charset;
            if (type != null) {
                // A content type without a charset, or no content type at all, leaves UTF-8 as the
                // charset.
                charset = type.charset(Charsets.UTF_8);
                if (charset == null) {
                    charset = Charsets.UTF_8;
                }
            } else {
                charset = Charsets.UTF_8;
            }
            reader = new ResponseBody.BomAwareReader(source, charset);
            // Stored on the body so a later conversion of the same body finds it at the check
            // above instead of building another.
            value.reader = reader;
        }

        StrictJsonReader jsonReader = new StrictJsonReader(reader);
        int strictness = gson.strictness;
        if (strictness == 0) {
            strictness = 2;
        }
        jsonReader.strictness = strictness;

        T result;
        try {
            result = adapter.read(jsonReader);
            // Any peek() result other than 10 means input remains, which fails the read.
            if (jsonReader.peek() != 10) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            // Closing in finally releases the body even when read or the trailing-input check
            // throws.
            value.close();
        }
        return result;
    }
}
