// Stand-in: Okio's OutputStream view of a Buffer.
package wn;

import java.io.OutputStream;

public final class h_2 extends OutputStream {
    private final g_2 buffer;

    public h_2(g_2 buffer) {
        this.buffer = buffer;
    }

    @Override
    public void write(int b) {
        buffer.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) {
        buffer.write(b, off, len);
    }
}
