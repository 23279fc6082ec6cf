/*
 * Packs several unrelated callbacks into one class. The kind code picks a branch in accept and
 * invoke, while target and argument are untyped slots that each method casts to the types it
 * expects, so a caller must fill them to match the method that will fire or a ClassCastException
 * follows. accept turns a platform-channel reply list into an error, empty, value or
 * connection-error result; then drops a pending token request; call inserts a payload; and
 * onProvided registers a task runnable.
 */
package app.compat;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.concurrent.ExecutorService;

public final class ResultDispatcher implements channels.MessageChannel.ResultObserver, androidx.media3.common.util.ListenerSet.Event, providers.ProviderSource, Continuation, deferred.DeferredProvider.ProviderCallback, sync.SyncGuard.ContentProvider {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ResultDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object get() {
        // Returns whatever the wrapped ValueHolder holds.
        return ((holders.ValueHolder) target).get();
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 7: {
                snapshot.SnapshotApi.VoidReply voidReply = (snapshot.SnapshotApi.VoidReply) target;
                String channelName = (String) argument;
                // A reply that is not a List means the channel could not be reached, and it is
                // reported as a connection error naming the channel.
                if (obj instanceof List) {
                    List list = (List) obj;
                    // Two or more elements encode an error as code, message and details at indices
                    // 0, 1 and 2; a shorter list means success with no value.
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String message = (String) list.get(1);
                        Object details = list.get(2);
                        voidReply.onResult(new snapshot.SnapshotApi.FlutterError(details, code, message));
                        return;
                    } else {
                        voidReply.onEmpty();
                        return;
                    }
                } else {
                    voidReply.onResult(snapshot.SnapshotApi.createConnectionError(channelName));
                    return;
                }
            }
            default: {
                snapshot.SnapshotApi.ResultReply resultReply = (snapshot.SnapshotApi.ResultReply) target;
                String channelName = (String) argument;
                if (obj instanceof List) {
                    List list = (List) obj;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String message = (String) list.get(1);
                        Object details = list.get(2);
                        resultReply.onResult(new snapshot.SnapshotApi.FlutterError(details, code, message));
                        return;
                    } else if (list.get(0) != null) {
                        resultReply.onValue((snapshot.SnapshotApi.ResultValue) list.get(0));
                        return;
                    } else {
                        resultReply.onResult(new snapshot.SnapshotApi.FlutterError("", "null-error", "Flutter api returned null value for non-null return value."));
                        return;
                    }
                } else {
                    resultReply.onResult(snapshot.SnapshotApi.createConnectionError(channelName));
                    return;
                }
            }
        }
    }

    @Override
    public final Object then(Task task) {
        com.google.firebase.messaging.RequestDeduplicator tokenStore = (com.google.firebase.messaging.RequestDeduplicator) target;
        String key = (String) argument;
        // Removal is done while holding the store's monitor. The task is returned unchanged, so
        // the next continuation sees the same result.
        synchronized (tokenStore) {
            tokenStore.getTokenRequests.remove(key);
        }
        return task;
    }

    @Override
    public final Object call() {
        channel.ChannelHolder channelHolder = (channel.ChannelHolder) target;
        transport.TransportContext transportContext = (transport.TransportContext) argument;
        return channelHolder.store.insertPayload(transportContext);
    }

    @Override
    public final void invoke(Object obj) {
        // These kind values are separate from accept's kind 7: an instance built with 7 reaches
        // the default branch here.
        switch (kind) {
            case 0:
                ((PlaybackEventListener) obj).onBufferReady();
                return;
            case 1:
                ((PlaybackEventListener) obj).onBufferDrained();
                return;
            default:
                ((PlaybackEventListener) obj).onPreviousRequested();
                return;
        }
    }

    @Override
    public final void onProvided(deferred.ProviderFuture providerFuture) {
        ExecutorService executorService = (ExecutorService) target;
        tokens.MessagingTokenFetcher.Request request = (tokens.MessagingTokenFetcher.Request) argument;
        ((registrar.TaskRegistrar) providerFuture.get()).register(new tasks.TaskRunnable(executorService, request));
    }
}
