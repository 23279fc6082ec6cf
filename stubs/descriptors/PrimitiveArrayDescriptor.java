// Stand-in for kotlinx.serialization's internal PrimitiveArrayDescriptor: the descriptor that the primitive element reads and writes get.
package descriptors;

public interface PrimitiveArrayDescriptor extends SerialDescriptor {
}
