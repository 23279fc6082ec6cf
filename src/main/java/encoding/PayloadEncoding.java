package encoding;

/** The name of the encoding an event payload is stored in. */
public class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
