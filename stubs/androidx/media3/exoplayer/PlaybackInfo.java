// Stand-in for Media3's PlaybackInfo: the timeline a player plays, its playing period and positions.
package androidx.media3.exoplayer;

import mediacommon.Timeline;
import source.PlaybackSource;

public final class PlaybackInfo {
    public final Timeline timeline;
    public final PlaybackSource.PeriodId periodId;
    public final long startPositionUs;
    public final long positionUs;

    public PlaybackInfo(Timeline timeline, PlaybackSource.PeriodId periodId, long startPositionUs, long positionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.startPositionUs = startPositionUs;
        this.positionUs = positionUs;
    }
}
