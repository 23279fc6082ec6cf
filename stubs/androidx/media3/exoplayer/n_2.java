// Stand-in for Media3's playlist of media sources under its obfuscated name: source events are
// forwarded (a_2) to the player's event listener (h).
package androidx.media3.exoplayer;

import source.PlaybackSource;

public final class n_2 {
    public final EventListener h;

    public n_2(EventListener h) {
        this.h = h;
    }

    public interface EventListener {
        void Y(Integer windowIndex, PlaybackSource.PeriodId periodId);
    }

    public static final class a_2 {
        public final n_2 this$0;

        public a_2(n_2 owner) {
            this$0 = owner;
        }
    }
}
