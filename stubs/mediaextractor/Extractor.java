// Stand-in for a Media3 listener role that the analytics collector takes (no member is called).
package mediaextractor;

public interface Extractor {
}
