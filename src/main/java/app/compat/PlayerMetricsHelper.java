/*
 * Thin wrappers over Android metrics and translation builders that set the fixed player name, a
 * track's language region, and a translation value under the android:text key.
 */
package app.compat;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.translation.TranslationRequestValue;
import android.view.translation.ViewTranslationRequest;

public final class PlayerMetricsHelper {
    public static PlaybackMetrics.Builder applyPlayerName(PlaybackMetrics.Builder builder) {
        // Returns the same builder so calls can be chained.
        return builder.setPlayerName("AndroidXMedia3");
    }

    public static void applyLanguageRegion(TrackChangeEvent.Builder builder, String languageRegion) {
        builder.setLanguageRegion(languageRegion);
    }

    public static void applyTranslationValue(ViewTranslationRequest.Builder builder, TranslationRequestValue value) {
        builder.setValue("android:text", value);
    }
}
