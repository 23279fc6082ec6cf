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
    long getCurrentPosition();

    /** How far the media is buffered, in milliseconds. */
    long getBufferedPosition();

    /** Sets the surface the video is drawn on. */
    void setVideoSurface(Surface surface);

    void addListener(Listener listener);

    /** Sets the playback parameters (the speed). */
    void setPlaybackParameters(media.MediaTimestamp parameters);

    void release();

    /** Stops playback and goes back to the start. */
    void reset();

    /** Builds a player; mediaSourceFactorySupplier supplies its media source factory, buildCalled is set once build() has built it. */
    final class Builder {
        public final android.content.Context context;
        public java.util.function.Supplier<mediasource.MediaSource.MediaSourceFactory> mediaSourceFactorySupplier;
        public boolean buildCalled;

        public Builder(android.content.Context context) {
            this.context = context;
        }

        public ExoPlayerImpl build() {
            checks.Assertions.checkState(!buildCalled);
            buildCalled = true;
            ExoPlayerImpl player = new ExoPlayerImpl();
            player.mediaSourceFactory = mediaSourceFactorySupplier.get();
            return player;
        }
    }

    interface Listener {
        /** Called with the new state; 3 is ready. */
        void onPlaybackStateChanged(int state);
    }
}
