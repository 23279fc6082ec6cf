/*
 * Static helpers that mark a job builder as expedited and set the playback type on a playback
 * metrics builder.
 */
package app.compat;

import android.app.job.JobInfo;
import android.media.metrics.PlaybackMetrics;

public final class BuilderSetters {

    public static void setExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static void setPlaybackType(PlaybackMetrics.Builder builder, int playbackType) {
        builder.setPlaybackType(playbackType);
    }
}
