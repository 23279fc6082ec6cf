// Stand-in for Media3's concatenated timeline: the periods of its child timelines, in order.
package playback;

import mediacommon.Timeline;

public class ConcatenatedTimeline extends Timeline {
    public final Timeline[] childTimelines;

    public ConcatenatedTimeline(Timeline... childTimelines) {
        this.childTimelines = childTimelines;
        for (Timeline child : childTimelines) periods.putAll(child.periods);
    }
}
