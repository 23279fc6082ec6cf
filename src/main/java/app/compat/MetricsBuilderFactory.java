/*
 * Static factories that each return a new, unconfigured builder: one for playback error events and
 * one for playback metrics.
 */
package app.compat;

import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;

public final class MetricsBuilderFactory {

    public static PlaybackErrorEvent.Builder newPlaybackErrorEventBuilder() {
        return new PlaybackErrorEvent.Builder();
    }

    public static PlaybackMetrics.Builder newPlaybackMetricsBuilder() {
        return new PlaybackMetrics.Builder();
    }
}
