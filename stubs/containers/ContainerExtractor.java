// Stand-in for one of Media3's container extractors, with its flags and subtitle parser factory.
package containers;

public final class ContainerExtractor implements extractor.Extractor {
    public final int flags;
    public final subtitles.CueParser.Factory parserFactory;

    public ContainerExtractor(int flags, subtitles.CueParser.Factory parserFactory) {
        this.flags = flags;
        this.parserFactory = parserFactory;
    }
}
