/*
 * Static pass-throughs: one sets the media duration in milliseconds on a PlaybackMetrics builder,
 * and the other sets the channel count on a TrackChangeEvent builder.
 */
package app.compat;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class DurationBuilders {
    public static void setMediaDurationMillis(PlaybackMetrics.Builder builder, long durationMillis) {
        builder.setMediaDurationMillis(durationMillis);
    }

    public static void setChannelCount(TrackChangeEvent.Builder builder, int i) {
        builder.setChannelCount(i);
    }
}
