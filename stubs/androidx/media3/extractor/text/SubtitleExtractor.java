// Stand-in for Media3's SubtitleExtractor: reads subtitles of the format with the parser.
package androidx.media3.extractor.text;

public final class SubtitleExtractor implements extractor.Extractor {
    public final subtitles.CueParser parser;
    public final mediacommon.Format format;

    public SubtitleExtractor(subtitles.CueParser parser, mediacommon.Format format) {
        this.parser = parser;
        this.format = format;
    }
}
