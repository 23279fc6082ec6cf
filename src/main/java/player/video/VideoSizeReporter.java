/*
 * Reports the player's initial video size, rotation and duration to the event callbacks, swapping
 * width and height when the video format's rotation turns the frame sideways. Rotation is read
 * only when both dimensions are nonzero and the device runs Android Q or later; otherwise it stays
 * 0. A rotation that RotationDegrees rejects is reset to 0 and leaves the dimensions unswapped.
 */
package player.video;

import android.os.Build;

import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.Objects;

import mediacommon.Format;

import videoplayer.ExoPlayerEventListener;
import videoplayer.RotationDegrees;
import videoplayer.VideoPlayerCallbacks;
import videoplayer.VideoPlayerEventCallbacks;

public final class VideoSizeReporter extends ExoPlayerEventListener {
    @Override
    public final void sendInitialized() {
        ExoPlayer player = exoPlayer;
        VideoSize videoSize = player.getVideoSize();
        int width = videoSize.width;
        int height = videoSize.height;
        int rotationDegrees = 0;
        boolean swappedDimensions = false;
        if (width != 0 && height != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Format videoFormat = player.getVideoFormat();
            // In this branch a missing video format throws NullPointerException instead of
            // reporting anything.
            Objects.requireNonNull(videoFormat);
            rotationDegrees = videoFormat.rotationDegrees;
            // Verify the rotation is one of the valid rotations.
            try {
                switch (RotationDegrees.fromDegrees(rotationDegrees)) {
                    // These rotations turn the frame sideways, so width and height swap.
                    case 2:
                    case 4:
                        swappedDimensions = true;
                        break;
                }
            } catch (IllegalArgumentException e) {
                rotationDegrees = 0;
            }
        }
        if (swappedDimensions) {
            // E.g. a 1920x1080 frame with a sideways rotation is reported as 1080 wide and 1920
            // high.
            width = videoSize.height;
            height = videoSize.width;
        }
        long duration = player.getDuration();
        ((VideoPlayerEventCallbacks) events).onInitialized(width, height, rotationDegrees, duration);
    }

    public VideoSizeReporter(ExoPlayer player, VideoPlayerCallbacks callbacks, boolean hasSavedState) {
        super(player, callbacks, hasSavedState);
    }

    protected VideoSizeReporter() {
        super(null, null, false);
    }
}
