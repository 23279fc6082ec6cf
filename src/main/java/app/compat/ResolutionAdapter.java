/*
 * Bundles a kind code, an owner and a payload so that one object can act as a listener event, a
 * track candidate factory or an id supplier. Each method casts owner and payload to the types it
 * expects, so the object must be built with values that match the method that will run, or a
 * ClassCastException follows.
 */
package app.compat;

import android.graphics.Point;


public final class ResolutionAdapter implements androidx.media3.common.util.ListenerSet.Event<Object>, selection.DefaultSelector.Candidate.Factory, ids.LazyValue.Supplier {

    public final int kind;
    public final Object owner;
    public final Object payload;

    public ResolutionAdapter(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void invoke(Object session) {
        // Kinds 0 and 1 each pick their own callback; every other kind, including negative ones,
        // reports a paused session.
        switch (kind) {
            case 0:
                ((PlaybackEventListener) session).onTrackLoadFailed();
                return;
            case 1:
                ((PlaybackEventListener) session).onRepeatModeChanged();
                return;
            default:
                ((PlaybackEventListener) session).onSessionPaused();
                return;
        }
    }

    @Override
    public final Object formatUuid() {
        device.IdProvider provider = (device.IdProvider) owner;
        String id = (String) payload;
        // Throws NullPointerException when owner is null, before any other work is done.
        provider.getClass();
        // One fixed sentinel id is swapped for a fixed full-length form, and any other id passes
        // through unchanged; all dashes are then removed, so "ab-cd" yields "abcd".
        String encoded = id.equals("0000-0000") ? "00000000-0000-0000-0000-000000000000" : id;
        return encoded.replace("-", "");
    }

    @Override
    public final com.google.common.collect.ImmutableList createTrackGroups(int group, media.FormatGroup tracks, int[] support) {
        selection.DefaultSelector.Parameters selector = (selection.DefaultSelector.Parameters) owner;
        int[] overlapping = (int[]) payload;
        int rendererIndex = overlapping[group];
        int width = selector.viewportWidth;
        int height;
        int bestSize;
        // Integer.MAX_VALUE on either viewport side means there is no viewport limit, so bestSize
        // stays at MAX_VALUE and every track is marked as within it.
        if (width != Integer.MAX_VALUE && (height = selector.viewportHeight) != Integer.MAX_VALUE) {
            bestSize = Integer.MAX_VALUE;
            for (int i = 0; i < tracks.length; i++) {
                media.StreamFormat format = tracks.formats[i];
                int w = format.width;
                if (w > 0) {
                    int h = format.height;
                    if (h > 0) {
                        // Swap the viewport sides when the format's orientation differs from the viewport's
                        int maxWidth;
                        int maxHeight;
                        if (selector.viewportOrientationMayChange && (w > h) != (width > height)) {
                            maxWidth = height;
                            maxHeight = width;
                        } else {
                            maxWidth = width;
                            maxHeight = height;
                        }
                        Point candidateSize;
                        // Fits the format's aspect ratio inside the bounds and rounds the derived
                        // side up. For a 1920x1080 format in a 1280x720 viewport, 1920*720 >=
                        // 1080*1280, so the fitted size is 1280 by (1382400+1919)/1920 = 720.
                        if (w * maxHeight >= h * maxWidth) {
                            candidateSize = new Point(maxWidth, (h * maxWidth + w - 1) / w);
                        } else {
                            candidateSize = new Point((w * maxHeight + h - 1) / h, maxHeight);
                        }
                        int candidatePixels = w * h;
                        // A track counts only if it reaches 98% of the fitted size on both sides,
                        // and the smallest such pixel count is kept. A 1280x720 track (921600)
                        // beats a 1920x1080 one, while a 640x360 track fails because 640 < 1254.
                        if (w >= (int) (candidateSize.x * 0.98f) && h >= (int) (candidateSize.y * 0.98f) && candidatePixels < bestSize) {
                            bestSize = candidatePixels;
                        }
                    }
                }
            }
        } else {
            bestSize = Integer.MAX_VALUE;
        }
        com.google.common.collect.ImmutableList.Builder builder = new com.google.common.collect.ImmutableList.Builder();
        for (int i = 0; i < tracks.length; i++) {
            int bitrate = tracks.formats[i].getPixelCount();
            // Once a limit exists, a pixel count of -1 is treated as unknown and the track is
            // marked as outside the limit.
            boolean withinBitrate = (bestSize == Integer.MAX_VALUE) || (bitrate != -1 && bitrate <= bestSize);
            int state = support[i];
            builder.add(new selection.DefaultSelector.SizedCandidate(group, tracks, i, selector, state, rendererIndex, withinBitrate));
        }
        return builder.build();
    }
}
