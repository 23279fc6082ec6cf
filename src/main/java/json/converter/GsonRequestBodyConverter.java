/*
 * Serializes a value into a UTF-8 JSON request body: the adapter writes through a JsonWriter that
 * gson creates over an in-memory okio Buffer, and the buffer's bytes become a body tagged with
 * MEDIA_TYPE.
 */
package json.converter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

import com.google.gson.stream.JsonWriter;

import gsonstrict.StrictGson;
import gsonstrict.StrictTypeAdapter;

public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    public static final MediaType MEDIA_TYPE = MediaType.Companion.get("application/json; charset=UTF-8");

    public final StrictGson gson;
    public final StrictTypeAdapter<T> adapter;

    public GsonRequestBodyConverter(StrictGson gson, StrictTypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JsonWriter flushes the OutputStreamWriter into the buffer; reading the bytes
        // before this could lose output still held in the writer.
        jsonWriter.close();
        return RequestBody.create(MEDIA_TYPE, buffer.readByteArray());
    }
}
