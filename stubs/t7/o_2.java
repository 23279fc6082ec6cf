// Stand-in for Media3's SubtitleParser holder under an obfuscated name; its factory a_2 is the base of
// subtitles.CueParser.Factory.
package t7;

public final class o_2 {
    public interface a_2 {
        /** Whether a parser for the format can be made; none by default. */
        default boolean a(mediacommon.Format format) {
            return false;
        }

        default o_2 c(mediacommon.Format format) {
            throw new IllegalArgumentException("Unsupported subtitle format");
        }
    }
}
