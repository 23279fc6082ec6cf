/*
 * Sets a fixed player version on PlaybackMetrics and marks a track change as off, since 0 is
 * TrackChangeEvent.TRACK_STATE_OFF.
 */
package app.compat;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class PlayerVersionHelper {
    public static PlaybackMetrics.Builder applyPlayerVersion(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.4.1");
    }

    public static void markTrackInactive(TrackChangeEvent.Builder builder) {
        builder.setTrackState(0);
    }
}
