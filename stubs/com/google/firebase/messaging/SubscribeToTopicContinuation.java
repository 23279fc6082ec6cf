// Stand-in for Firebase Cloud Messaging's subscribe-to-topic step, run once the subscriber is ready.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public class SubscribeToTopicContinuation implements SuccessContinuation<TopicsSubscriber, Void> {
    private final String topic;

    public SubscribeToTopicContinuation(String topic) {
        this.topic = topic;
    }

    @Override
    public Task<Void> then(TopicsSubscriber subscriber) {
        return subscriber.subscribe(topic);
    }
}
