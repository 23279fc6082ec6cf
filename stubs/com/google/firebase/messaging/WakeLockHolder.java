// Stand-in for Firebase Messaging's wake lock holder: a wakeful intent keeps a wake lock until its
// work completes.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public final class WakeLockHolder {
    static final String EXTRA_WAKEFUL_INTENT = "com.google.firebase.iid.WakeLockHolder.wakefulintent";
    private static PowerManager.WakeLock wakeLock;

    /** Marks the intent wakeful and holds the wake lock for it. */
    public static synchronized void acquireWakeLock(Context context, Intent intent) {
        if (wakeLock == null) {
            PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:com.google.firebase.iid.WakeLockHolder");
            wakeLock.setReferenceCounted(true);
        }
        intent.putExtra(EXTRA_WAKEFUL_INTENT, true);
        wakeLock.acquire();
    }

    /** Completes a wakeful intent: its mark is removed and its hold on the wake lock released. */
    public static synchronized void completeWakefulIntent(Intent intent) {
        if (intent.getBooleanExtra(EXTRA_WAKEFUL_INTENT, false)) {
            intent.putExtra(EXTRA_WAKEFUL_INTENT, false);
            wakeLock.release();
        }
    }
}
