/*
 * A listener event whose stored selector picks which PlaybackEventListener callback runs.
 */
package app.compat;

import androidx.media3.common.util.ListenerSet;

public final class SelectorCallback implements ListenerSet.Event<Object> {
    public final int selector;

    public SelectorCallback(PlaybackEventListener.EventTimeInfo eventTime, int selector) {
        this.selector = selector;
    }

    @Override
    public final void invoke(Object arg) {
        // Selector 0 calls onMuteToggled; any other value, such as 1 or -5, calls onPlaybackEnded.
        switch (selector) {
            case 0:
                ((PlaybackEventListener) arg).onMuteToggled();
                break;
            default:
                ((PlaybackEventListener) arg).onPlaybackEnded();
                break;
        }
    }
}
