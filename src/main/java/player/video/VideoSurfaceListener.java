package player.video;

import androidx.media3.exoplayer.ExoPlayer;

import io.flutter.view.TextureRegistry;

import media.MediaEntry;

import videoplayer.ExoPlayerEventListener;
import videoplayer.ExoPlayerState;
import videoplayer.VideoPlayer;
import videoplayer.VideoPlayerEventCallbacks;
import videoplayer.VideoPlayerOptions;

public final class VideoSurfaceListener extends VideoPlayer implements TextureRegistry.SurfaceProducer.Callback {
    public final TextureRegistry.SurfaceProducer surfaceProducer;
    public ExoPlayerState savedState;

    @Override
    public final ExoPlayerEventListener createExoPlayerEventListener(ExoPlayer exo) {
        // The reporter gets true for hasSavedState whenever a saved state is already set.
        return new VideoSizeReporter(exo, videoPlayerEvents, savedState != null);
    }

    @Override
    public final void dispose() {
        super.dispose();

        // Runs after the superclass teardown and releases the producer before unregistering this
        // listener.
        surfaceProducer.release();
        surfaceProducer.setCallback(null);
    }

    public VideoSurfaceListener(VideoPlayerEventCallbacks owner, TextureRegistry.SurfaceProducer texture,
                                MediaEntry mediaItem, VideoPlayerOptions options, VideoPlayer.ExoPlayerProvider provider) {
        super(owner, mediaItem, options, provider);

        this.surfaceProducer = texture;
        // Registered here and cleared in dispose(), so the callback lasts as long as this listener.
        texture.setCallback(this);

        exoPlayer.setVideoSurface(texture.getSurface());
    }
}
