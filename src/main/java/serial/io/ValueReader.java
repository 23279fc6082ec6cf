package serial.io;

import a1.z3_2;

import qn.e1_2;

/**
 * Reads the fields of one structured value, each addressed by descriptor and element index.
 */
public interface ValueReader {
    String readString(on.e_2 descriptor, int i);

    double readDouble(e1_2 descriptor, int i);

    char readChar(e1_2 descriptor, int i);

    long readLong(e1_2 descriptor, int i);

    boolean readBoolean(e1_2 descriptor, int i);

    z3_2 getSchema();

    /**
     * beginObject and endObject bracket the reads of one object.
     */
    void beginObject(on.e_2 descriptor);

    int readInt(on.e_2 descriptor, int i);

    int readLength(on.e_2 descriptor);

    <T> T readWith(on.e_2 descriptor, int i, mn.a_2<? extends T> deserializer, T t);

    byte readByte(e1_2 descriptor, int i);

    /**
     * Looks up a field by name instead of by index.
     */
    Object readField(on.e_2 descriptor, String str);

    ValueDecoder readObject(e1_2 descriptor, int i);

    float readFloat(e1_2 descriptor, int i);

    void endObject();

    short readShort(e1_2 descriptor, int i);
}
