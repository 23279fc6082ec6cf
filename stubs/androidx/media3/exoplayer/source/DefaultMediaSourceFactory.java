// Stand-in for Media3's default media source factory: its subtitle parser factory, and the extractor for
// subtitles of a format that no parser supports.
package androidx.media3.exoplayer.source;

public class DefaultMediaSourceFactory {
    public final subtitles.CueParser.Factory subtitleParserFactory;

    public DefaultMediaSourceFactory(subtitles.CueParser.Factory subtitleParserFactory) {
        this.subtitleParserFactory = subtitleParserFactory;
    }

    public static final class UnknownSubtitlesExtractor implements extractor.Extractor {
        public final mediacommon.Format format;

        public UnknownSubtitlesExtractor(mediacommon.Format format) {
            this.format = format;
        }
    }
}
