// Stand-in for Firebase Cloud Messaging's topics subscriber: keeps the topics subscribed to.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TopicsSubscriber {
    public final Set<String> topics = ConcurrentHashMap.newKeySet();

    /** How many times the queued topic operations were started. */
    public int syncs;

    public void startTopicsSyncIfNecessary() {
        syncs++;
    }

    public Task<Void> subscribe(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }
}
