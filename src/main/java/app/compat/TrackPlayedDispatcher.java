/*
 * Listener-set event that keeps an event time, a track index and a position in milliseconds, and
 * when invoked hands all three, unchanged, to the listener's onTrackPlayed.
 */
package app.compat;

public final class TrackPlayedDispatcher implements androidx.media3.common.util.ListenerSet.Event {
    public final PlaybackEventListener.EventTimeInfo eventTime;
    public final int trackIndex;
    public final long positionMs;

    public TrackPlayedDispatcher(PlaybackEventListener.EventTimeInfo eventTime, int trackIndex, long positionMs, long unused) {
        this.eventTime = eventTime;
        this.trackIndex = trackIndex;
        this.positionMs = positionMs;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackEventListener) obj).onTrackPlayed(eventTime, trackIndex, positionMs);
    }
}
