package json.converter;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import oo.i_2;

import si.j_2;
import si.p_2;
import si.z_2;

public final class GsonResponseBodyConverter<T> implements i_2<ResponseBody, T> {
    public final j_2 gson;
    public final z_2<T> adapter;

    public GsonResponseBodyConverter(j_2 gson, z_2<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final T a(ResponseBody value) throws IOException {
        // The reader is built once and cached on the body, so later reads reuse it.
        ResponseBody.BomAwareReader reader = value.a;
        if (reader == null) {
            wn.j_2 source = value.j();
            MediaType type = value.e();
            Charset charset;
            if (type != null) {
                // The charset comes from the content type and falls back to the default when the
                // type is absent or names none.
                charset = type.a(bn.a_2.b);
                if (charset == null) {
                    charset = bn.a_2.b;
                }
            } else {
                charset = bn.a_2.b;
            }
            reader = new ResponseBody.BomAwareReader(source, charset);
            value.a = reader;
        }
        j_2 gson = this.gson;

        aj.a_2 jsonReader = new aj.a_2(reader);
        int strictness = gson.n;
        // A strictness of 0 counts as unset and is replaced by 2.
        if (strictness == 0) {
            strictness = 2;
        }
        jsonReader.G = strictness;

        T result;
        try {
            result = adapter.read(jsonReader);
            // Any G0() result other than 10 means input remains, which fails the read.
            if (jsonReader.G0() != 10) {
                throw new p_2("JSON document was not fully consumed.");
            }
        } finally {
            // The body is closed even when reading or the check throws.
            value.close();
        }
        return result;
    }
}
