/*
 * A listener-set event whose stored kind chooses the callback on the listener passed to invoke:
 * kind 0 calls onPlaybackAborted, and any other value calls onSessionStopped.
 */
package app.compat;

public final class SessionErrorDispatcher implements androidx.media3.common.util.ListenerSet.Event {
    public final int kind;

    public SessionErrorDispatcher(PlaybackEventListener.EventTimeInfo eventTimeInfo, Exception exception, int kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(Object obj) {
        switch (kind) {
            case 0:
                ((PlaybackEventListener) obj).onPlaybackAborted();
                return;
            default:
                ((PlaybackEventListener) obj).onSessionStopped();
                return;
        }
    }
}
