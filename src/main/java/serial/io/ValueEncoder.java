/*
 * Declares the writing side of ValueDecoder: typed writes for each primitive and String, an
 * explicit null, delegation to a SerializationStrategy, and nested writers for arrays, maps and
 * structures. getSchema exposes a SerializersModule to callers.
 */
package serial.io;

import descriptors.SerialDescriptor;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.modules.SerializersModule;

public interface ValueEncoder {
    void encodeByte(byte b);

    void encodeLong(long j);

    void encodeString(String str);

    void encodeDouble(double d);

    void encodeShort(short s);

    void encodeFloat(float f);

    void encodeBoolean(boolean z);

    void encodeChar(char c);

    void encodeInt(int i);

    void encodeField(SerialDescriptor descriptor, int length);

    SerializersModule getSchema();

    ValueEncoder encodeArray(SerialDescriptor descriptor);

    ValueWriter encodeMap(SerialDescriptor descriptor);

    ValueWriter encodeStruct(SerialDescriptor descriptor);

    void encodeNull();

    <T> void encodeWith(SerializationStrategy<? super T> serializer, T t);

    void endStruct();
}
