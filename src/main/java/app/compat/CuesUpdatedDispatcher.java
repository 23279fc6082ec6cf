/*
 * A listener-set event that, when invoked with a listener, calls its onCuesUpdated; the listener
 * must be a PlaybackEventListener or the cast fails.
 */
package app.compat;

public final class CuesUpdatedDispatcher implements androidx.media3.common.util.ListenerSet.Event {
    public final Object target;

    public CuesUpdatedDispatcher(PlaybackEventListener.EventTimeInfo eventTimeInfo, Object target, long timeMs) {
        this.target = target;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackEventListener) obj).onCuesUpdated();
    }
}
