// Stand-in for Firebase Cloud Messaging's sender lookup: a stand-in app has no options, so its
// name stands for the sender; a deleted app has none.
package com.google.firebase.messaging;

import appcore.AppInstance;

public final class Metadata {
    public static String getDefaultSenderId(AppInstance app) {
        app.ensureAlive();
        return app.getName();
    }
}
