// Stand-in for Firebase Cloud Messaging's token store.
package com.google.firebase.messaging;

public final class TokenStore {
    public static String token;

    /** Keeps the latest token. */
    public static void saveToken(String value) {
        token = value;
    }
}
