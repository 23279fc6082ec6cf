package serial.io;

import mn.p_2;

import qn.e1_2;

/**
 * Writes the fields of one structured value, each addressed by descriptor and element index.
 */
public interface ValueWriter {

    void writeBoolean(e1_2 descriptor, int i, boolean z);

    void beginObject(on.e_2 descriptor);

    ValueEncoder writeObject(e1_2 descriptor, int i);

    /**
     * Returns whether the descriptor has a field. Unlike the other members, it writes nothing.
     */
    boolean hasField(on.e_2 descriptor);

    void writeByte(e1_2 descriptor, int i, byte b);

    void writeFloat(e1_2 descriptor, int i, float f);

    void writeString(on.e_2 descriptor, String str);

    void writeShort(e1_2 descriptor, int i, short s);

    void writeLong(e1_2 descriptor, int i, long j);

    void writeDouble(e1_2 descriptor, int i, double d);

    void writeNamedString(on.e_2 descriptor, int length, String str);

    void writeChar(e1_2 descriptor, int i, char c);

    /**
     * Takes the descriptor last, after size and index.
     */
    void writeIndex(int size, int index, on.e_2 descriptor);

    <T> void writeWith(on.e_2 descriptor, int i, p_2<? super T> serializer, T t);
}
