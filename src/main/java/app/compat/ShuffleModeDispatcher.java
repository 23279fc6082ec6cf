/*
 * Listener-set event that keeps a shuffle mode. For each listener it is invoked with, it reports
 * onPlaybackSkipped first and then onShuffleModeChanged with that stored mode, always in that
 * order.
 */
package app.compat;

public final class ShuffleModeDispatcher implements androidx.media3.common.util.ListenerSet.Event {
    public final int shuffleMode;

    public ShuffleModeDispatcher(int shuffleMode, mediacommon.Player.PositionInfo oldPosition, mediacommon.Player.PositionInfo newPosition, PlaybackEventListener.EventTimeInfo eventTimeInfo) {
        this.shuffleMode = shuffleMode;
    }

    @Override
    public final void invoke(Object obj) {
        PlaybackEventListener playbackEventListener = (PlaybackEventListener) obj;
        playbackEventListener.onPlaybackSkipped();
        playbackEventListener.onShuffleModeChanged(shuffleMode);
    }
}
