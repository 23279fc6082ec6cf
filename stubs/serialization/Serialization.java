// Stand-in for Tink's key Serialization: the base type of serialized keys.
package serialization;

public interface Serialization {
}
