// Stand-in for Firebase Cloud Messaging's RemoteMessage (obfuscated name z_2): the sender, id and data of one message.
package com.google.firebase.messaging;

import java.util.Map;

public final class z_2 {
    public final String from;
    public final String messageId;
    public final Map<String, String> data;

    public z_2(String from, String messageId, Map<String, String> data) {
        this.from = from;
        this.messageId = messageId;
        this.data = data;
    }
}
