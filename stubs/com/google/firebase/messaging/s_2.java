// Stand-in for Firebase Cloud Messaging's token store under an obfuscated name.
package com.google.firebase.messaging;

public final class s_2 {
    public static String token;

    /** Keeps the latest token. */
    public static void b(String value) {
        token = value;
    }
}
