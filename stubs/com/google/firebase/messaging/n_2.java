// Stand-in for Firebase Cloud Messaging's subscribe-to-topic step, run once the subscriber is ready.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public class n_2 implements SuccessContinuation<k0_2, Void> {
    private final String topic;

    public n_2(String topic) {
        this.topic = topic;
    }

    @Override
    public Task<Void> then(k0_2 subscriber) {
        return subscriber.subscribe(topic);
    }
}
