// Stand-in: Okio's Buffer, reduced to the byte buffer that the JSON converter writes into.
package wn;

import java.io.ByteArrayOutputStream;

public final class g_2 extends ByteArrayOutputStream {
    /** Reads out the whole content, leaving the buffer empty. */
    public byte[] Z() {
        byte[] bytes = toByteArray();
        reset();
        return bytes;
    }
}
