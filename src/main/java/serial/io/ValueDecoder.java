package serial.io;

/**
 * Decodes single values. beginStruct and beginArray open nested readers.
 */
public interface ValueDecoder {
    int readIndex(on.e_2 descriptor);

    ValueReader beginStruct(on.e_2 descriptor);

    ValueDecoder beginArray(on.e_2 descriptor);

    <T> T decodeWith(mn.a_2<? extends T> deserializer);

    byte decodeByte();

    short decodeShort();

    float decodeFloat();

    double decodeDouble();

    boolean decodeBoolean();

    char decodeChar();

    int decodeInt();

    void skip();

    String decodeString();

    long decodeLong();

    /**
     * Reports a null without consuming a typed value.
     */
    boolean isNull();
}
