// Stand-in for Media3's default media source factory (obfuscated name p_2): its subtitle parser factory (c),
// and the extractor (b_2) for subtitles of a format that no parser supports.
package o6;

public class p_2 {
    public final t7.o_2.a_2 c;

    public p_2(t7.o_2.a_2 c) {
        this.c = c;
    }

    public static final class b_2 implements extractor.Extractor {
        public final mediacommon.Format format;

        public b_2(mediacommon.Format format) {
            this.format = format;
        }
    }
}
