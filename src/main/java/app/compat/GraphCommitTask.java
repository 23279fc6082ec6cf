/*
 * Stores a logged event for a destination through an EventScheduler and then schedules work for
 * that destination; as a listener event it reports a playback stall.
 */
package app.compat;

import events.Destination;
import events.LoggedEvent;

import androidx.media3.common.util.ListenerSet;

import scheduling.EventScheduler;

import sync.SyncGuard;

public final class GraphCommitTask implements ListenerSet.Event<Object>, SyncGuard.ContentProvider {
    public final Object context;
    public final Object request;
    public final Object header;

    public GraphCommitTask(Object context, Object request, Object header) {
        this.context = context;
        this.request = request;
        this.header = header;
    }

    @Override
    public final Object commit() {
        EventScheduler scheduler = (EventScheduler) context;
        Destination request = (Destination) this.request;
        LoggedEvent header = (LoggedEvent) this.header;
        // Saving first puts the event in the store before the work is scheduled; the 1 is passed
        // through unchanged.
        scheduler.store.save(request, header);
        scheduler.workScheduler.schedule(request, 1);
        return null;
    }

    @Override
    public final void invoke(Object arg) {
        ((PlaybackEventListener) arg).onPlaybackStalled();
    }
}
