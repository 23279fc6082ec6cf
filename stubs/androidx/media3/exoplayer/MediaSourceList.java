// Stand-in for Media3's playlist of media sources: source events are forwarded
// (ForwardingEventListener) to the player's event listener.
package androidx.media3.exoplayer;

import source.PlaybackSource;

public final class MediaSourceList {
    public final EventListener eventListener;

    public MediaSourceList(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public interface EventListener {
        void Y(Integer windowIndex, PlaybackSource.PeriodId periodId);
    }

    public static final class ForwardingEventListener {
        public final MediaSourceList mediaSourceList;

        public ForwardingEventListener(MediaSourceList owner) {
            mediaSourceList = owner;
        }
    }
}
