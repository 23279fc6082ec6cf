/*
 * Declares writing a structure's elements, mirroring ValueReader: most typed writes take a
 * descriptor, an element index and the value, writeWith encodes one element through a
 * SerializationStrategy, and writeObject returns a ValueEncoder for a nested element. hasField
 * answers a yes or no question for a descriptor. writeIndex takes a size and an index together
 * with the descriptor, and writeString takes only a descriptor and the string.
 */
package serial.io;

import descriptors.PrimitiveArrayDescriptor;
import descriptors.SerialDescriptor;

import kotlinx.serialization.SerializationStrategy;

public interface ValueWriter {

    void writeBoolean(PrimitiveArrayDescriptor descriptor, int i, boolean z);

    void beginObject(SerialDescriptor descriptor);

    ValueEncoder writeObject(PrimitiveArrayDescriptor descriptor, int i);

    boolean hasField(SerialDescriptor descriptor);

    void writeByte(PrimitiveArrayDescriptor descriptor, int i, byte b);

    void writeFloat(PrimitiveArrayDescriptor descriptor, int i, float f);

    void writeString(SerialDescriptor descriptor, String str);

    void writeShort(PrimitiveArrayDescriptor descriptor, int i, short s);

    void writeLong(PrimitiveArrayDescriptor descriptor, int i, long j);

    void writeDouble(PrimitiveArrayDescriptor descriptor, int i, double d);

    void writeNamedString(SerialDescriptor descriptor, int length, String str);

    void writeChar(PrimitiveArrayDescriptor descriptor, int i, char c);

    void writeIndex(int size, int index, SerialDescriptor descriptor);

    <T> void writeWith(SerialDescriptor descriptor, int i, SerializationStrategy<? super T> serializer, T t);
}
