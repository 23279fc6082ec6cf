package app.compat;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects a player's analytics events: it keeps the latest event time per event flag, sends each
 * event to every listener and then tells each listener which flags fired.
 */
public final class EventCollector {
    public final SparseArray<PlaybackEventListener.EventTimeInfo> eventTimes = new SparseArray<>();
    public final List<PlaybackEventListener> listeners = new ArrayList<>();
    private final media.MediaPlayerListener player;

    public EventCollector(media.MediaPlayerListener player) {
        this.player = player;
    }

    public void sendEvent(PlaybackEventListener.EventTimeInfo eventTime, int flag, androidx.media3.common.util.ListenerSet.Event event) {
        eventTimes.put(flag, eventTime);
        for (PlaybackEventListener listener : listeners) {
            event.invoke(listener);
        }
        util.ListenerList.FinishedEvent finished = new TaskCallbackAdapter(0, this, player);
        for (PlaybackEventListener listener : listeners) {
            finished.bindSink(listener, new media.Flags(flag));
        }
    }
}
