// Stand-in for Firebase Messaging's analytics event encoder under an obfuscated name: the event as JSON.
package com.google.firebase.messaging;

import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

public final class v_2 {
    public static final encoders.DataEncoder a = (value, out) -> {
        messaging.MessagingEvent event = (messaging.MessagingEvent) value;
        try {
            out.write(new JSONObject().put("message_id", event.getMessageId()).put("event", event.getEvent()).toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new java.io.IOException(e);
        }
    };
}
