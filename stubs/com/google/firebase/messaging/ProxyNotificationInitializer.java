// Stand-in for Firebase Cloud Messaging's proxy notification setup: on Android Q and later Play services
// becomes the app's notification delegate.
package com.google.firebase.messaging;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public final class ProxyNotificationInitializer {
    public static void initialize(Context context) {
        if (Build.VERSION.SDK_INT >= 29) context.getSystemService(NotificationManager.class).setNotificationDelegate("com.google.android.gms");
    }
}
