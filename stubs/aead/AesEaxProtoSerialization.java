// Stand-in for Tink's AES-EAX proto serialization: the type URL its parser is registered under.
package aead;

public final class AesEaxProtoSerialization {
    public static final serialization.Bytes TYPE_URL_BYTES = new serialization.Bytes("type.googleapis.com/google.crypto.tink.AesEaxKey");
}
