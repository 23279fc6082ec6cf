package app.compat;

import com.google.android.gms.tasks.Task;

/** Reports a failed task to a firebase_auth Pigeon result as the plugin's error. */
public final class TaskErrors {
    public static void reportFailure(Task task, auth.AuthApi.ResultCallback callback) {
        callback.error(auth.AuthErrors.wrap(task.getException()));
    }

    public static void report(Task task, credentials.CredentialApi.Callback callback) {
        reportFailure(task, callback);
    }
}
