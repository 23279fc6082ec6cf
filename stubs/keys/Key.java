// Stand-in for Tink's Key under the app's name: holds the key that Tink built and checked.
package keys;

public class Key {
    public final com.google.crypto.tink.Key key;

    public Key(com.google.crypto.tink.Key key) {
        this.key = key;
    }
}
