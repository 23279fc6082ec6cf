// Stand-in for Media3's SubtitleParser: its factory, and the default one.
package subtitles;

public final class CueParser {
    public interface Factory {
        Factory DEFAULT = new Factory() {
        };

        /** Whether a parser for the format can be made; none by default. */
        default boolean supportsFormat(mediacommon.Format format) {
            return false;
        }

        default CueParser create(mediacommon.Format format) {
            throw new IllegalArgumentException("Unsupported subtitle format");
        }
    }
}
