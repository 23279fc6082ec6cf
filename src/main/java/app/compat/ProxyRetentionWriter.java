/*
 * On task success, stores the proxy_retention flag given at construction in the proxy notification
 * preferences. As a listener-set event it calls onSessionDestroyed.
 */
package app.compat;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ProxyRetentionWriter implements androidx.media3.common.util.ListenerSet.Event, OnSuccessListener {
    public final Object context;
    public final boolean proxyRetention;

    public ProxyRetentionWriter(Object context, boolean proxyRetention) {
        this.context = context;
        this.proxyRetention = proxyRetention;
    }

    @Override
    public final void onSuccess(Object obj) {
        Context context = (Context) this.context;
        SharedPreferences.Editor edit = com.google.firebase.messaging.ProxyNotificationPreferences.getPreference(context).edit();
        edit.putBoolean("proxy_retention", proxyRetention);
        // apply() commits the edit to memory at once and writes it to disk in the background, so
        // this callback does not block on storage.
        edit.apply();
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackEventListener) obj).onSessionDestroyed();
    }
}
