// Stand-in: a kotlinx.serialization internal descriptor; one of the SerialDescriptor kinds.
package qn;

public interface e1_2 extends on.e_2 {
}
