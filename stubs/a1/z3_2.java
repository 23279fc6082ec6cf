// Stand-in: kotlinx.serialization's SerializersModule (a type only; serial/io names it).
package a1;

public interface z3_2 {
}
