package serial.io;

import a1.z3_2;

import mn.p_2;

/**
 * Encodes single values. encodeStruct and encodeMap return a ValueWriter for fields.
 */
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

    void encodeField(on.e_2 descriptor, int length);

    z3_2 getSchema();

    ValueEncoder encodeArray(on.e_2 descriptor);

    ValueWriter encodeMap(on.e_2 descriptor);

    ValueWriter encodeStruct(on.e_2 descriptor);

    void encodeNull();

    <T> void encodeWith(p_2<? super T> serializer, T t);

    /**
     * Closes the struct opened by encodeStruct.
     */
    void endStruct();
}
