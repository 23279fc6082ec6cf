// Stand-in for Firebase Messaging's in-app service connection (obfuscated names): a bound request
// ends when its completion source is set.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

public class o0_2 {
    public static class a_2 {
        public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();
    }
}
