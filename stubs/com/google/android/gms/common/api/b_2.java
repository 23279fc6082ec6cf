// Stand-in for Play services' status exception under its obfuscated name b_2: an exception with a status code.
package com.google.android.gms.common.api;

public class b_2 extends Exception {
    protected final int statusCode;

    public b_2(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
