// Stand-in for Firebase Messaging's in-app service connection: a bind request ends when its completion
// source is set.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

public class WithinAppServiceConnection {
    public static class BindRequest {
        public final TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();
    }
}
