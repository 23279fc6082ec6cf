package videoplayer;

import androidx.media3.exoplayer.ExoPlayer;

/** Listens to a player and reports it once, when it first becomes ready. */
public abstract class ExoPlayerEventListener implements ExoPlayer.Listener {
    public final ExoPlayer exoPlayer;
    public final VideoPlayerCallbacks events;
    /** True when the player was restored from a saved state, so it was reported already. */
    public boolean initialized;

    protected ExoPlayerEventListener(ExoPlayer exoPlayer, VideoPlayerCallbacks events, boolean initialized) {
        this.exoPlayer = exoPlayer;
        this.events = events;
        this.initialized = initialized;
    }

    /** Reports the ready player. */
    public abstract void sendInitialized();

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == 3 && !initialized) {
            initialized = true;
            sendInitialized();
        }
    }
}
