// Stand-in for Media3's ExoPlayer interface (the media engine is not rebuilt): the members the app calls.
package androidx.media3.exoplayer;

import android.view.Surface;

public interface ExoPlayer {
    /** The size of the decoded video. */
    androidx.media3.common.VideoSize getVideoSize();

    /** The format of the current video track, or null. */
    mediacommon.Format getVideoFormat();

    /** The duration in milliseconds. */
    long getDuration();

    /** The playback position in milliseconds. */
    long position();

    /** How far the media is buffered, in milliseconds. */
    long bufferedPosition();

    /** Sets the surface the video is drawn on. */
    void setVideoSurface(Surface surface);

    void addListener(Listener listener);

    /** Sets the playback parameters (the speed). */
    void setTimestamp(media.MediaTimestamp parameters);

    void release();

    /** Stops playback and goes back to the start. */
    void reset();

    /** Builds a player; d supplies its media source factory, v is set once a() has built it. */
    final class b_2 {
        public final android.content.Context context;
        public java.util.function.Supplier<mediasource.MediaSource.MediaSourceFactory> d;
        public boolean v;

        public b_2(android.content.Context context) {
            this.context = context;
        }

        public g_2 a() {
            checks.Assertions.checkState(!v);
            v = true;
            g_2 player = new g_2();
            player.mediaSourceFactory = d.get();
            return player;
        }
    }

    interface Listener {
        /** Called with the new state; 3 is ready. */
        void onPlaybackStateChanged(int state);
    }
}
