// Stand-in for Firebase Cloud Messaging's proxy notification settings, kept in its preferences.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

public final class y_2 {
    public static SharedPreferences a(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", 0);
    }

    /** Records whether proxied notifications are kept. */
    public static void b(Context context, Object rpc, boolean retain) {
        a(context).edit().putBoolean("proxy_retention", retain).apply();
    }
}
