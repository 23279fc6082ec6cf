// Stand-in for Firebase Messaging's analytics event encoder: the event as JSON.
package com.google.firebase.messaging;

import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

public final class MessagingEventEncoder {
    public static final encoders.DataEncoder INSTANCE = (value, out) -> {
        messaging.MessagingEvent event = (messaging.MessagingEvent) value;
        try {
            out.write(new JSONObject().put("message_id", event.getMessageId()).put("event", event.getEvent()).toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new java.io.IOException(e);
        }
    };
}
