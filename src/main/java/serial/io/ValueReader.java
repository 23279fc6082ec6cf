/*
 * Declares reading a structure's elements one at a time: typed reads take a descriptor and an
 * element index, readLength gives an element count, readWith decodes one element through a
 * DeserializationStrategy, and readObject returns a ValueDecoder for a nested element. beginObject
 * and endObject bracket the reads. readString, readInt and readField take a general
 * SerialDescriptor, while the other typed reads take a PrimitiveArrayDescriptor.
 */
package serial.io;

import descriptors.PrimitiveArrayDescriptor;
import descriptors.SerialDescriptor;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.modules.SerializersModule;

public interface ValueReader {
    String readString(SerialDescriptor descriptor, int i);

    double readDouble(PrimitiveArrayDescriptor descriptor, int i);

    char readChar(PrimitiveArrayDescriptor descriptor, int i);

    long readLong(PrimitiveArrayDescriptor descriptor, int i);

    boolean readBoolean(PrimitiveArrayDescriptor descriptor, int i);

    SerializersModule getSchema();

    void beginObject(SerialDescriptor descriptor);

    int readInt(SerialDescriptor descriptor, int i);

    int readLength(SerialDescriptor descriptor);

    <T> T readWith(SerialDescriptor descriptor, int i, DeserializationStrategy<? extends T> deserializer, T t);

    byte readByte(PrimitiveArrayDescriptor descriptor, int i);

    Object readField(SerialDescriptor descriptor, String str);

    ValueDecoder readObject(PrimitiveArrayDescriptor descriptor, int i);

    float readFloat(PrimitiveArrayDescriptor descriptor, int i);

    void endObject();

    short readShort(PrimitiveArrayDescriptor descriptor, int i);
}
