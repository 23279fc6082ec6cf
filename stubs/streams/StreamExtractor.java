// Stand-in for one of Media3's stream extractors, with its flags.
package streams;

public final class StreamExtractor implements extractor.Extractor {
    public final int flags;

    public StreamExtractor(int flags) {
        this.flags = flags;
    }
}
