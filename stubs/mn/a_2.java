// Stand-in: kotlinx.serialization's DeserializationStrategy (a type only; serial/io names it).
package mn;

public interface a_2<T> {
}
