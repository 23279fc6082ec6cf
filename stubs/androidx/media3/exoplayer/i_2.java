// Stand-in for Media3's internal player under its obfuscated name: the update it hands the player.
package androidx.media3.exoplayer;

public final class i_2 {
    /** The new playback info (b), operations it acknowledges (c), and a discontinuity (d) with its reason (e). */
    public static final class d_2 {
        public final PlaybackInfo b;
        public int c;
        public boolean d;
        public int e;

        public d_2(PlaybackInfo b) {
            this.b = b;
        }
    }
}
