// Stand-in for Media3's Extractor: one container format's reader (no member is called).
package extractor;

public interface Extractor {
}
