package transport;

/** Another name of encoding.PayloadEncoding. */
public final class Encoding extends encoding.PayloadEncoding {
    public Encoding(String name) {
        super(name);
    }
}
