// Stand-in for Media3's SubtitleExtractor (obfuscated name l_2): reads subtitles of the format with the parser.
package t7;

public final class l_2 implements extractor.Extractor {
    public final o_2 parser;
    public final s5.o_2 format;

    public l_2(o_2 parser, s5.o_2 format) {
        this.parser = parser;
        this.format = format;
    }
}
