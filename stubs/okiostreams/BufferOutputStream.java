// Stand-in for Okio's OutputStream view of a Buffer (what Buffer.outputStream() returns), writing into an Okio Buffer.
package okiostreams;

import java.io.OutputStream;

import okio.Buffer;

public final class BufferOutputStream extends OutputStream {
    private final Buffer buffer;

    public BufferOutputStream(Buffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void write(int b) {
        buffer.writeByte(b);
    }

    @Override
    public void write(byte[] b, int off, int len) {
        buffer.write(b, off, len);
    }
}
