// Stand-in for Play services' argument checks (obfuscated name q_2).
package com.google.android.gms.common.internal;

import android.text.TextUtils;

public final class q_2 {
    /** Throws when the string is null or empty, else returns it. */
    public static String f(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    /** Throws when the reference is null, else returns it. */
    public static <T> T j(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
