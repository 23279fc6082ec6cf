/*
 * Marks a track change as on; 1 is TrackChangeEvent.TRACK_STATE_ON.
 */
package app.compat;

import android.media.metrics.TrackChangeEvent;

public final class TrackStateHelper {
    public static void markTrackActive(TrackChangeEvent.Builder builder) {
        builder.setTrackState(1);
    }
}
