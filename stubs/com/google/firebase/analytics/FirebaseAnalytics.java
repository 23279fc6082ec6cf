// Stand-in for Firebase Analytics: its worker executor, its log, the id of the session that
// began when it was made, and this app instance's random id. Nothing is sent anywhere.
package com.google.firebase.analytics;

import android.util.Log;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FirebaseAnalytics {
    public final Monitor monitor = new Monitor();
    public final long sessionId = System.currentTimeMillis() / 1000;
    public final String appInstanceId = java.util.UUID.randomUUID().toString().replace("-", "");
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ExecutorService getExecutor() {
        return executor;
    }

    /** Writes the SDK's messages to the Android log at their level. */
    public static final class Monitor {
        public void log(int level, String message, Object first, Object second, Object third) {
            Log.println(level, "FA", message);
        }
    }
}
