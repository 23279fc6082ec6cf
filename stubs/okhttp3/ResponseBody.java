// Stand-in: OkHttp's ResponseBody, its cached reader open to callers (the real jar cannot sit beside it).
package okhttp3;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okio.BufferedSource;
import okio.ByteString;

/**
 * Concrete, with a constructor and a public reader field, unlike OkHttp's abstract ResponseBody,
 * which keeps its reader private and builds it in charStream().
 */
public class ResponseBody implements Closeable {
    /** The character reader, cached by whoever first builds it. */
    public BomAwareReader reader;
    private final MediaType contentType;
    private final BufferedSource source;

    public ResponseBody(MediaType contentType, BufferedSource source) {
        this.contentType = contentType;
        this.source = source;
    }

    public BufferedSource source() {
        return source;
    }

    public MediaType contentType() {
        return contentType;
    }

    @Override
    public void close() throws IOException {
        source.close();
    }

    /** Decodes the source in the charset that a leading byte order mark names, else in the given one. */
    public static final class BomAwareReader extends Reader {
        private static final Object[][] BOMS = {
                {new byte[] {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF}, StandardCharsets.UTF_8},
                {new byte[] {0, 0, (byte) 0xFE, (byte) 0xFF}, Charset.forName("UTF-32BE")},
                {new byte[] {(byte) 0xFF, (byte) 0xFE, 0, 0}, Charset.forName("UTF-32LE")},
                {new byte[] {(byte) 0xFE, (byte) 0xFF}, StandardCharsets.UTF_16BE},
                {new byte[] {(byte) 0xFF, (byte) 0xFE}, StandardCharsets.UTF_16LE},
        };
        private final BufferedSource source;
        private final Charset charset;
        private Reader delegate;

        public BomAwareReader(BufferedSource source, Charset charset) {
            this.source = source;
            this.charset = charset;
        }

        /**
         * Keeps no closed flag, unlike OkHttp's reader, which throws an IOException if read after
         * close.
         */
        @Override
        public int read(char[] chars, int off, int len) throws IOException {
            if (delegate == null) {
                delegate = new InputStreamReader(source.inputStream(), readBom());
            }
            return delegate.read(chars, off, len);
        }

        private Charset readBom() throws IOException {
            for (Object[] bom : BOMS) {
                byte[] mark = (byte[]) bom[0];
                if (source.rangeEquals(0, ByteString.of(mark))) {
                    source.skip(mark.length);
                    return (Charset) bom[1];
                }
            }
            return charset;
        }

        @Override
        public void close() throws IOException {
            source.close();
        }
    }
}
