/*
 * Defines the callback set that the listener-set events in this package drive, together with two
 * value types they carry. EventTimeInfo snapshots timing and timeline state for an event, and
 * EventSet maps the flags that fired to their EventTimeInfo entries. Dispatcher classes such as
 * TrackPlayedDispatcher, ShuffleModeDispatcher and ConfigurableTask cast each listener to this
 * interface and call one or two of its methods. The six short-named default methods do nothing, so
 * implementers need not override them.
 */
package app.compat;

import android.util.SparseArray;

import java.util.Arrays;
import mediacommon.Format;

public interface PlaybackEventListener {

    /**
     * Pairs a FlagSet with the event times of exactly the flags it contains.
     */
    final class EventSet {
        public final mediacommon.FlagSet flags;
        public final SparseArray<EventTimeInfo> eventTimes;

        public EventSet(mediacommon.FlagSet flagSet, SparseArray<EventTimeInfo> eventTimesByFlag) {
            this.flags = flagSet;
            // Copies only the entries whose key is a flag in the set, in the set's order. getClass
            // on a missing entry throws NullPointerException, so every flag needs an event time in
            // the source array.
            SparseArray filtered = new SparseArray(flags.size());
            for (int i = 0; i < flags.size(); i++) {
                int flag = flags.get(i);
                EventTimeInfo eventTimeInfo = eventTimesByFlag.get(flag);
                eventTimeInfo.getClass();
                filtered.append(flag, eventTimeInfo);
            }
            eventTimes = filtered;
        }

        /**
         * Checks the raw bit for the given event code rather than scanning the filtered array.
         */
        public final boolean containsEvent(int i) {
            return flags.bits.get(i);
        }
    }

    /**
     * Immutable snapshot of an event: a real-time stamp, the timeline, window and period the event
     * belongs to, the player's current timeline, window and period, and three positions and
     * durations in milliseconds.
     */
    final class EventTimeInfo {
        public final long realtimeMs;
        public final mediacommon.Timeline timeline;
        public final int windowIndex;
        public final mediasource.MediaSource.MediaPeriodId windowMediaPeriodId;
        public final long eventPositionMs;
        public final mediacommon.Timeline currentTimeline;
        public final int currentWindowIndex;
        public final mediasource.MediaSource.MediaPeriodId currentMediaPeriodId;
        public final long contentPositionMs;
        public final long totalBufferedDurationMs;

        public EventTimeInfo(long realtimeMs, mediacommon.Timeline timeline, int windowIndex, mediasource.MediaSource.MediaPeriodId windowMediaPeriodId, long eventPositionMs, mediacommon.Timeline currentTimeline, int currentWindowIndex, mediasource.MediaSource.MediaPeriodId currentMediaPeriodId, long contentPositionMs, long totalBufferedDurationMs) {
            this.realtimeMs = realtimeMs;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.windowMediaPeriodId = windowMediaPeriodId;
            this.eventPositionMs = eventPositionMs;
            this.currentTimeline = currentTimeline;
            this.currentWindowIndex = currentWindowIndex;
            this.currentMediaPeriodId = currentMediaPeriodId;
            this.contentPositionMs = contentPositionMs;
            this.totalBufferedDurationMs = totalBufferedDurationMs;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj != null) {
                // Uses an exact class comparison. Long and int fields are compared with ==, and
                // the four object fields go through areEqual, so two snapshots are equal only when
                // all ten fields match.
                if (EventTimeInfo.class == obj.getClass()) {
                    EventTimeInfo eventTimeInfo = (EventTimeInfo) obj;
                    if (realtimeMs == eventTimeInfo.realtimeMs && windowIndex == eventTimeInfo.windowIndex && eventPositionMs == eventTimeInfo.eventPositionMs && currentWindowIndex == eventTimeInfo.currentWindowIndex && contentPositionMs == eventTimeInfo.contentPositionMs && totalBufferedDurationMs == eventTimeInfo.totalBufferedDurationMs && objectutil.Util.areEqual(timeline, eventTimeInfo.timeline) && objectutil.Util.areEqual(windowMediaPeriodId, eventTimeInfo.windowMediaPeriodId) && objectutil.Util.areEqual(currentTimeline, eventTimeInfo.currentTimeline) && objectutil.Util.areEqual(currentMediaPeriodId, eventTimeInfo.currentMediaPeriodId)) {
                        return true;
                    }
                    return false;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Hashes the same ten fields that equals compares, so equal snapshots always hash
            // alike.
            return Arrays.hashCode(new Object[]{Long.valueOf(realtimeMs), timeline, Integer.valueOf(windowIndex), windowMediaPeriodId, Long.valueOf(eventPositionMs), currentTimeline, Integer.valueOf(currentWindowIndex), currentMediaPeriodId, Long.valueOf(contentPositionMs), Long.valueOf(totalBufferedDurationMs)});
        }
    }

    @Deprecated
    void onBufferDrained();

    void onBufferReady();

    void onBufferStalled();

    void onBufferingEnded();

    void onCaptionsSelected(mediacommon.CaptionsTrack captionsTrack);

    void onChapterChanged();

    void onAudioFocusLost();

    void onCuesUpdated();

    void onEvent();

    void onAudioFocusGained();

    @Deprecated
    void onLoadingStarted();

    void onLoadingFinished();

    void onMediaItemAdded(mediasource.MediaLoadData mediaLoadData);

    void onMediaItemMoved();

    void onMediaItemRemoved();

    @Deprecated
    void onMediaItemReplaced();

    void onSessionStarted();

    /**
     * ConfigurableTask calls this from its default kind, passing its owner as the event time and
     * its extra as the load data.
     */
    void onMediaSourceLoaded(EventTimeInfo eventTimeInfo, mediasource.MediaLoadData mediaLoadData);

    @Deprecated
    void onMetadataUpdated();

    void onMuteToggled();

    void onNextRequested();

    void onAudioTrackSelected();

    void onPauseRequested();

    void onPlaybackAborted();

    void onPlaybackCompleted();

    void onPlaybackEnded();

    @Deprecated
    void onPlaybackFailed();

    void onPlaybackPaused();

    void onPlaybackRecovered();

    void onPlaybackResumed();

    void onPlaybackRestarted();

    @Deprecated
    void onPlaybackSkipped();

    void onPlaybackSpeedChanged();

    void onPlaybackStalled();

    void onPlaybackStateChanged();

    void onPlaybackSuspended();

    void onPlaybackSynced();

    void onPlayerError();

    void onPlayerWarning();

    @Deprecated
    void onPlaylistLoaded();

    void onPlayRequested();

    void onPreviousRequested();

    void onQueueAdded();

    void onQueueCleared();

    void onQueueRemoved();

    void onPlayerReset();

    void onSeekBackRequested();

    void onSeekForwardRequested();

    void onSessionDestroyed();

    void onSessionPaused();

    void onSessionReleased();

    void onSessionResumed();

    void onSessionStopped();

    void onRepeatModeChanged();

    void onRewindRequested();

    void onFastForwardRequested();

    /**
     * ShuffleModeDispatcher calls this right after onPlaybackSkipped, with the mode it stored.
     */
    void onShuffleModeChanged(int i);

    void onStopRequested();

    /**
     * Although deprecated, this is still called by FileChooserResultHandler, followed by
     * onPlaybackCompleted.
     */
    @Deprecated
    void onSubtitleCleared();

    void onSubtitleRendered();

    void onSubtitleSelected(mediacommon.SubtitleTrack subtitleTrack);

    void onTextTrackSelected();

    void onTimelineUpdated();

    @Deprecated
    void onTrackLoadFailed();

    /**
     * TrackPlayedDispatcher passes its stored event time, track index and position here.
     */
    void onTrackPlayed(EventTimeInfo eventTimeInfo, int i, long positionMs);

    void onTrackStopped();

    /**
     * Receives the player alongside an EventSet holding flags and their event times.
     */
    void onTracksChanged(mediacommon.Player player, EventSet eventSet);

    void onVideoTrackSelected(mediadecoder.DecoderCounters decoderCounters);

    void onVolumeDown();

    void onVolumeUp();

    /**
     * These default bodies are empty, so a listener that ignores these calls needs no code for
     * them.
     */
    default void E0() {
    }

    default void l0() {
    }

    default void b(Format format) {
    }

    default void j0() {
    }

    default void J0() {
    }

    default void s0() {
    }
}
