/*
 * Creates a ContentInfo builder from clip data and an int, and forwards a sample MIME type to a
 * TrackChangeEvent builder; neither method adds logic of its own.
 */
package app.compat;

import android.content.ClipData;
import android.media.metrics.TrackChangeEvent;
import android.view.ContentInfo;

public final class SampleMimeBuilders {
    public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int i) {
        return new ContentInfo.Builder(clipData, i);
    }

    public static void setSampleMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setSampleMimeType(mimeType);
    }
}
