// Stand-in: kotlinx.serialization's SerializationStrategy (a type only; serial/io names it).
package mn;

public interface p_2<T> {
}
