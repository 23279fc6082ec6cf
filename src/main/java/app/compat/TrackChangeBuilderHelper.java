/*
 * Creates a TrackChangeEvent builder for a track type and sets the video frame rate on such a
 * builder.
 */
package app.compat;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeBuilderHelper {
    public static TrackChangeEvent.Builder newBuilder(int trackType) {
        return new TrackChangeEvent.Builder(trackType);
    }

    public static void applyVideoFrameRate(TrackChangeEvent.Builder builder, float frameRate) {
        builder.setVideoFrameRate(frameRate);
    }
}
