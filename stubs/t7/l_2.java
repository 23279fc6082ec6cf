// Stand-in for Media3's SubtitleExtractor (obfuscated name l_2): reads subtitles of the format with the parser.
package t7;

public final class l_2 implements extractor.Extractor {
    public final o_2 parser;
    public final mediacommon.Format format;

    public l_2(o_2 parser, mediacommon.Format format) {
        this.parser = parser;
        this.format = format;
    }
}
