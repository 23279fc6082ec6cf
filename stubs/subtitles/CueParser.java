// Stand-in for Media3's SubtitleParser: its factory, and the default one (also t7.o_2.a_2).
package subtitles;

public final class CueParser {
    public interface Factory extends t7.o_2.a_2 {
        Factory DEFAULT = new Factory() {
        };
    }
}
