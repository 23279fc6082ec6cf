// Stand-in for the measurement SDK's config messages; zzm is an audience's stored filter config.
package com.google.android.gms.internal.measurement;

public final class zzgf {
    public static final class zzm {
    }
}
