/*
 * Forwards a container MIME type string to a TrackChangeEvent builder.
 */
package app.compat;

import android.media.metrics.TrackChangeEvent;

public final class ContainerMimeBuilders {
    public static void setContainerMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setContainerMimeType(mimeType);
    }
}
