// Stand-in for Play services' argument checks (Preconditions).
package com.google.android.gms.common.internal;

import android.text.TextUtils;

public final class Preconditions {
    /** Throws when the string is null or empty, else returns it. */
    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    /** Throws when the reference is null, else returns it. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
