// Stand-in for Firebase Cloud Messaging's proxy notification settings, kept in its preferences.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

public final class ProxyNotificationPreferences {
    public static SharedPreferences getPreference(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", 0);
    }

    /** Records whether proxied notifications are kept, once the messaging service (here at once) acknowledges. */
    public static void setProxyRetention(Context context, Object rpc, boolean retain) {
        com.google.android.gms.tasks.Tasks.forResult(null).addOnSuccessListener(new app.compat.ProxyRetentionWriter(context, retain));
    }
}
