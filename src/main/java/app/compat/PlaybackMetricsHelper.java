/*
 * Forwards a stream source code to a PlaybackMetrics builder; noOp has an empty body.
 */
package app.compat;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsHelper {
    public static void noOp() {}

    public static void setStreamSource(PlaybackMetrics.Builder builder, int streamSource) {
        builder.setStreamSource(streamSource);
    }
}
