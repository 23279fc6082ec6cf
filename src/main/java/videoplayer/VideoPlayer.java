package videoplayer;

import androidx.media3.exoplayer.ExoPlayer;

/** A video player: the player from the provider, with the listener made by createExoPlayerEventListener() registered. */
public abstract class VideoPlayer {
    public final VideoPlayerEventCallbacks videoPlayerEvents;
    public final ExoPlayer exoPlayer;

    protected VideoPlayer(VideoPlayerEventCallbacks owner, media.MediaEntry mediaItem, VideoPlayerOptions options, ExoPlayerProvider provider) {
        videoPlayerEvents = owner;
        exoPlayer = provider.get();
        exoPlayer.addListener(createExoPlayerEventListener(exoPlayer));
    }

    public abstract ExoPlayerEventListener createExoPlayerEventListener(ExoPlayer player);

    /** Disposes of the player. */
    public void dispose() {
        exoPlayer.release();
    }

    /** Builds a player. */
    public interface ExoPlayerProvider {
        androidx.media3.exoplayer.ExoPlayerImpl get();
    }
}
