/*
 * Keeps only the load payload from its constructor and, when invoked, hands it to a
 * PlaybackEventListener's onMediaItemAdded; the event time, load info, error and fatal flag are
 * dropped.
 */
package app.compat;

import java.io.IOException;

import androidx.media3.common.util.ListenerSet;

import source.LoadData;
import source.LoadInfo;

public final class LoadErrorTask implements ListenerSet.Event<Object> {
    public final LoadData payload;

    public LoadErrorTask(PlaybackEventListener.EventTimeInfo eventTime, LoadInfo progressInfo, LoadData payload, IOException error, boolean fatal) {
        this.payload = payload;
    }

    @Override
    public final void invoke(Object arg) {
        ((PlaybackEventListener) arg).onMediaItemAdded(payload);
    }
}
