/*
 * Sets the audio sample rate on a TrackChangeEvent builder, unchanged.
 */
package app.compat;

import android.media.metrics.TrackChangeEvent;

public final class TrackSampleRateHelper {
    public static void applySampleRate(TrackChangeEvent.Builder builder, int rate) {
        builder.setAudioSampleRate(rate);
    }
}
