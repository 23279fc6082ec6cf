// Stand-in for the measurement SDK's feature gate of sequence timestamp deduplication (rolled out: on).
package com.google.android.gms.internal.measurement;

public final class zzoh {
    public static boolean zza() {
        return true;
    }
}
