/*
 * Bundles a kind code, an owner and a payload so that one object can serve many callback
 * interfaces: event store loading, track candidate creation, listener events, auth persistence
 * replies, id formatting and Play services task completion. Each method casts owner and payload to
 * its own types, so the constructor arguments must match the method that will be invoked. Only
 * onComplete reads kind; every other method ignores it.
 */
package app.compat;

import auth.AuthCredentialMapper;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;
import java.util.UUID;

public final class TaskCallbackAdapter
        implements util.ListenerList.FinishedEvent, androidx.media3.common.util.ListenerSet.Event<Object>,
                selection.DefaultSelector.Candidate.Factory, sync.Guard.ContentProvider,
                store.EventStore.DatabaseFunction, handlers.Handler, OnCompleteListener,
                persistence.PersistenceChannel.Receiver, ids.LazyValue.Supplier {

    public final int kind;
    public final Object owner;
    public final Object payload;

    public TaskCallbackAdapter(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Hands the stored request and the given reply to the owning store's handler.
     */
    public final void forward(persistence.AuthSetPersistenceHost.Reply result) {
        ((persistence.AuthPersistenceStore) owner).handle((persistence.AuthSetPersistenceHost.Request) payload, result);
    }

    @Override
    public final Object apply(Object root) {
        store.EventStore outer = (store.EventStore) owner;
        runtime.EventContext query = (runtime.EventContext) payload;
        SQLiteDatabase db = (SQLiteDatabase) root;
        store.StoreConfig config = outer.config;
        // Loads up to one batch for the query's own priority first, then tops up from the other
        // priorities in declaration order. With a batch size of 200 and 150 rows from the first
        // load, the next priority may add at most 50.
        ArrayList<store.PersistedEvent> result = outer.loadEvents(db, query, config.loadBatchSize());
        for (delivery.Priority priority : delivery.Priority.values()) {
            if (priority == query.getPriority()) {
                continue;
            }
            // Recomputed on each pass because earlier passes have grown result; the loop stops
            // once no room is left.
            int remaining = config.loadBatchSize() - result.size();
            if (remaining <= 0) {
                break;
            }
            runtime.EventContextImpl.Builder builder = runtime.EventContext.builder();
            builder.setBackend(query.getBackend());
            builder.setPriority(priority);
            // Copies the backend and extras from the query, so only the priority differs.
            builder.extras = query.getExtras();
            result.addAll(outer.loadEvents(db, builder.build(), remaining));
        }
        HashMap<Long, Set<store.EventStore.Metadata>> byId = new HashMap<>();
        // Builds an IN list of every loaded event id, such as event_id IN (3,7,9), so all their
        // metadata comes back in one query.
        StringBuilder filter = new StringBuilder("event_id IN (");
        for (int i = 0; i < result.size(); i++) {
            filter.append(result.get(i).getId());
            if (i < result.size() - 1) {
                filter.append(',');
            }
        }
        filter.append(')');
        Cursor cursor = db.query("event_metadata", new String[]{"event_id", "name", "value"}, filter.toString(), null, null, null, null);
        // Fills byId with the metadata rows, grouped under each event id.
        store.EventStore.readCursor(cursor, new adapters.CursorCallback(byId, 7));
        ListIterator<store.PersistedEvent> it = result.listIterator();
        while (it.hasNext()) {
            store.PersistedEvent mapped = it.next();
            if (!byId.containsKey(mapped.getId())) {
                continue;
            }
            runtime.EventRecord.Builder meta = mapped.getEvent().toBuilder();
            for (store.EventStore.Metadata kv : byId.get(mapped.getId())) {
                meta.addMetadata(kv.key, kv.value);
            }
            // Replaces the element in place so the list keeps its order. Events without metadata
            // stay as loaded, and the id and context carry over unchanged.
            it.set(new store.SimplePersistedEvent(mapped.getId(), mapped.getContext(), meta.build()));
        }
        return result;
    }

    @Override
    public final Object queryRecords() {
        scheduling.ChannelHolder holder = (scheduling.ChannelHolder) owner;
        runtime.EventContext query = (runtime.EventContext) payload;
        // Delegates straight to the batch load of the holder's event store for this query.
        return holder.eventStore.loadBatch(query);
    }

    @Override
    public final com.google.common.collect.ImmutableList createTrackGroups(int group, media.FormatGroup tracks, int[] support) {
        selection.DefaultSelector.Parameters selector = (selection.DefaultSelector.Parameters) owner;
        String language = (String) payload;
        com.google.common.collect.ImmutableList.Builder builder = new com.google.common.collect.ImmutableList.Builder();
        for (int i = 0; i < tracks.length; i++) {
            // Each track becomes a labeled candidate that carries its own support value and the
            // same language string as every other track.
            builder.add(new selection.DefaultSelector.LabeledCandidate(group, tracks, i, selector, support[i], language));
        }
        return builder.build();
    }

    @Override
    public final void bindSink(Object listener, media.Flags flags) {
        // Wraps the flags with the collector's event times, so the listener receives both together
        // with the player.
        EventCollector outer = (EventCollector) owner;
        media.MediaPlayerListener player = (media.MediaPlayerListener) payload;
        ((PlaybackEventListener) listener).onTracksChanged(player, new PlaybackEventListener.EventSet(flags, outer.eventTimes));
    }

    @Override
    public final Object formatUuid() {
        device.IdProvider provider = (device.IdProvider) owner;
        UUID uuid = (UUID) payload;
        provider.getClass();
        String uuidString = ids.UuidCodec.encode(uuid);
        // The encoded UUID is checked against one fixed sentinel, which is expanded to a fixed
        // full-length form before all dashes are stripped.
        if (uuidString.equals("0000-0000")) {
            uuidString = "00000000-0000-0000-0000-000000000000";
        }
        return uuidString.replace("-", "");
    }

    /**
     * Ignores kind and always calls the seek-forward callback on the listener.
     */
    @Override
    public final void invoke(Object listener) {
        ((PlaybackEventListener) listener).onSeekForwardRequested();
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            // Kind 6 passes the intent and task to the messaging service's finish step; every
            // other kind treats owner as an auth callback.
            case 6:
                com.google.firebase.messaging.EnhancedIntentService.finishTask((com.google.firebase.messaging.EnhancedIntentService) owner, (Intent) payload, task);
                return;
            default:
                auth.AuthApi.ResultCallback callback = (auth.AuthApi.ResultCallback) owner;
                signin.SignInResult result = (signin.SignInResult) payload;
                // On success, the callback gets a credential mapped from the stored sign-in result
                // rather than from the task's own result. On failure, the task's error is reported
                // to the callback.
                if (task.isSuccessful()) {
                    callback.success(AuthCredentialMapper.map(result));
                    return;
                }
                TaskErrors.reportFailure(task, callback);
                return;
        }
    }
}
