// Stand-in for Firebase Realtime Database's DatabaseException (obfuscated name e_2).
package hh;

public class e_2 extends RuntimeException {
    public e_2(String message) {
        super(message);
    }
}
