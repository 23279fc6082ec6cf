/*
 * Declares decoding of single values: typed reads for each primitive and String, a null check,
 * skip, delegation to a DeserializationStrategy, and a nested decoder or a ValueReader for arrays
 * and structures.
 */
package serial.io;

import descriptors.SerialDescriptor;

import kotlinx.serialization.DeserializationStrategy;

public interface ValueDecoder {
    int readIndex(SerialDescriptor descriptor);

    ValueReader beginStruct(SerialDescriptor descriptor);

    ValueDecoder beginArray(SerialDescriptor descriptor);

    <T> T decodeWith(DeserializationStrategy<? extends T> deserializer);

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

    boolean isNull();
}
