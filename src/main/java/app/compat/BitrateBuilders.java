/*
 * Two static pass-throughs: setBitrate forwards an int to a TrackChangeEvent builder, and
 * setLinkUri forwards a Uri to a ContentInfo builder.
 */
package app.compat;

import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.view.ContentInfo;

public final class BitrateBuilders {
    public static void setBitrate(TrackChangeEvent.Builder builder, int i) {
        builder.setBitrate(i);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }
}
