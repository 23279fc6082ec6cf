// Stand-in for Media3's internal player: the update it hands the player.
package androidx.media3.exoplayer;

public final class ExoPlayerImplInternal {
    /** The new playback info, operations it acknowledges, and a discontinuity with its reason. */
    public static final class PlaybackInfoUpdate {
        public final PlaybackInfo playbackInfo;
        public int operationAcks;
        public boolean positionDiscontinuity;
        public int discontinuityReason;

        public PlaybackInfoUpdate(PlaybackInfo playbackInfo) {
            this.playbackInfo = playbackInfo;
        }
    }
}
