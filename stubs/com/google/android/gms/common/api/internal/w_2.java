// Stand-in for the Pigeon result lists under an obfuscated name: h0 = wrapResult, p = wrapError.
package com.google.android.gms.common.api.internal;

import android.util.Log;
import java.util.ArrayList;

public final class w_2 {
    /** A success reply: the value alone in a list. */
    public static ArrayList<Object> h0(Object value) {
        ArrayList<Object> list = new ArrayList<>(1);
        list.add(value);
        return list;
    }

    /** An error reply: code, message and details; a FlutterError gives its own three. */
    public static ArrayList<Object> p(Throwable exception) {
        ArrayList<Object> list = new ArrayList<>(3);
        if (exception instanceof snapshot.SnapshotApi.FlutterError) {
            snapshot.SnapshotApi.FlutterError error = (snapshot.SnapshotApi.FlutterError) exception;
            list.add(error.code);
            list.add(error.getMessage());
            list.add(error.details);
        } else {
            list.add(exception.getClass().getSimpleName());
            list.add(exception.toString());
            list.add("Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
        }
        return list;
    }

    /** Logs a record's text under its id. */
    public static void H0(String id, String text) {
        Log.i(id, text);
    }

    /** The items as a list (Kotlin's listOf). */
    public static ArrayList<Object> i0(Object[] items) {
        return new ArrayList<>(java.util.Arrays.asList(items));
    }

    /** The start of the paragraph ('\n'-separated) that holds offset. */
    public static int P(int offset, String text) {
        return text.lastIndexOf('\n', offset - 1) + 1;
    }

    /** The end of the paragraph that holds offset: the next '\n', or the text's end. */
    public static int O(int offset, String text) {
        int end = text.indexOf('\n', offset);
        return end < 0 ? text.length() : end;
    }

    /** The analytics/ads SDK's crash-log directory in the app cache; null if it can't be made. */
    public static java.io.File V() {
        java.io.File dir = new java.io.File(sdk.AppContextProvider.getContext().getCacheDir(), "instrument");
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }
}
