// Stand-in for Firebase Cloud Messaging's RemoteMessage: the sender, id and data of one message.
package com.google.firebase.messaging;

import java.util.Map;

public final class RemoteMessage {
    public final String from;
    public final String messageId;
    public final Map<String, String> data;

    public RemoteMessage(String from, String messageId, Map<String, String> data) {
        this.from = from;
        this.messageId = messageId;
        this.data = data;
    }
}
