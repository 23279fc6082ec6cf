/*
 * Sets the track language on a TrackChangeEvent builder, passing the string unchanged.
 */
package app.compat;

import android.media.metrics.TrackChangeEvent;

public final class TrackLanguageHelper {
    public static void applyLanguage(TrackChangeEvent.Builder builder, String language) {
        builder.setLanguage(language);
    }
}
