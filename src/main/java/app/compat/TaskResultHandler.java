/*
 * Combines a value provider, a task completion listener, a listener-set event and a channel reply
 * observer in one class. completer and payload are cast differently by each method, and kind only
 * matters in invoke. onComplete turns a finished credential task into a success or an error
 * report, while accept decodes a void channel reply.
 */
package app.compat;

import credentials.NotificationOptionsAdapter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

public final class TaskResultHandler implements providers.ProviderSource, OnCompleteListener, androidx.media3.common.util.ListenerSet.Event, channels.MessageChannel.ResultObserver {
    public final int kind;
    public final Object completer;
    public final Object payload;

    public TaskResultHandler(int kind, Object completer, Object payload) {
        this.kind = kind;
        this.completer = completer;
        this.payload = payload;
    }

    @Override
    public final Object get() {
        // Delegates to the ValueHolder kept in completer.
        return ((holders.ValueHolder) completer).get();
    }

    @Override
    public final void accept(Object obj) {
        snapshot.SnapshotApi.VoidReply voidReply = (snapshot.SnapshotApi.VoidReply) completer;
        String channelName = (String) payload;
        if (obj instanceof List) {
            List list = (List) obj;
            // Two or more elements are read as an error code, message and details; a list of one
            // element or none is treated as success without a value.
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

    @Override
    public final void onComplete(Task task) {
        credentials.CredentialApi.Callback callback = (credentials.CredentialApi.Callback) completer;
        authresult.FirebaseAuthResult firebaseAuthResult = (authresult.FirebaseAuthResult) payload;
        // On success, the auth result held in payload is converted into a credential for the
        // callback; on failure, TaskErrors reports the task's error to the same callback.
        if (task.isSuccessful()) {
            callback.onSuccess(NotificationOptionsAdapter.toCredential(firebaseAuthResult));
        } else {
            TaskErrors.report(task, callback);
        }
    }

    @Override
    public final void invoke(Object obj) {
        switch (kind) {
            case 0:
                ((PlaybackEventListener) obj).onMediaItemRemoved();
                return;
            default:
                ((PlaybackEventListener) obj).onPlaybackSynced();
                return;
        }
    }
}
