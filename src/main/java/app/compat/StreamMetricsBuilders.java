/*
 * Forwards a stream type to a PlaybackMetrics builder and a height to a TrackChangeEvent builder.
 */
package app.compat;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class StreamMetricsBuilders {
    public static void setStreamType(PlaybackMetrics.Builder builder, int i) {
        builder.setStreamType(i);
    }

    public static void setHeight(TrackChangeEvent.Builder builder, int i) {
        builder.setHeight(i);
    }
}
