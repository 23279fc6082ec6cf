/*
 * Static pass-throughs to Android APIs: one constructs a ScrollCaptureTarget from a view, a
 * rectangle, a point and a callback; one sets a track change reason on a TrackChangeEvent builder;
 * and one sets flags on a ContentInfo builder. Each forwards its arguments unchanged.
 */
package app.compat;

import android.graphics.Point;
import android.graphics.Rect;
import android.media.metrics.TrackChangeEvent;
import android.view.ContentInfo;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;

public final class ScrollTargetBuilders {
    public static ScrollCaptureTarget newScrollCaptureTarget(View view, Rect rect, Point point, ScrollCaptureCallback scrollCaptureCallback) {
        return new ScrollCaptureTarget(view, rect, point, scrollCaptureCallback);
    }

    public static void setTrackChangeReason(TrackChangeEvent.Builder builder, int i) {
        builder.setTrackChangeReason(i);
    }

    public static void setContentInfoFlags(ContentInfo.Builder builder, int i) {
        builder.setFlags(i);
    }
}
