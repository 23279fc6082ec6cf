// Stand-in for Media3's DASH media source: processManifest turns the manifest's periods into the timeline window it
// publishes. Manifests are not fetched here (no network), so a refresh request is only noted.
package androidx.media3.exoplayer.dash;

import java.util.ArrayList;
import java.util.List;

public class DashMediaSource {
    public final List<Long> periodDurationsUs = new ArrayList<>();
    public long windowDurationUs;
    public boolean manifestRefreshRequested;

    public void processManifest(boolean scheduleRefresh) {
        long duration = 0;
        for (long period : periodDurationsUs) duration += period;
        windowDurationUs = duration;
        manifestRefreshRequested = scheduleRefresh;
    }
}
