/*
 * Static pass-throughs that set a TrackChangeEvent builder's codec name and put a Bundle into a
 * ContentInfo builder's extras.
 */
package app.compat;

import android.media.metrics.TrackChangeEvent;
import android.os.Bundle;
import android.view.ContentInfo;

public final class CodecBuilders {
    public static void setCodecName(TrackChangeEvent.Builder builder, String codecName) {
        builder.setCodecName(codecName);
    }

    public static void setContentExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }
}
