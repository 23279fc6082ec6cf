/*
 * Creates an empty PlaybackStateEvent builder and sets the width on a TrackChangeEvent builder;
 * both only forward to the platform API.
 */
package app.compat;

import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

public final class PlaybackStateBuilders {
    public static PlaybackStateEvent.Builder newPlaybackStateEventBuilder() {
        return new PlaybackStateEvent.Builder();
    }

    public static void setWidth(TrackChangeEvent.Builder builder, int i) {
        builder.setWidth(i);
    }
}
