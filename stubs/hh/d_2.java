// Stand-in for Firebase Realtime Database's DatabaseError (obfuscated name d_2): a code and a message.
package hh;

public final class d_2 {
    public final String code;
    public final String message;

    public d_2(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error for an exception that user code threw on the database's thread. */
    public static d_2 a(e_2 exception) {
        return new d_2("user-code-exception", exception.getMessage());
    }
}
