// Stand-in for Firebase Cloud Messaging's token request deduplicator: one request in flight per key.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class RequestDeduplicator {
    public final Map<String, Task> getTokenRequests = new HashMap<>();

    /** The request in flight for key, else a new one from start, forgotten once it completes (under this object's lock). */
    public synchronized Task getOrStartGetTokenRequest(String key, Supplier<Task> start) {
        Task task = getTokenRequests.get(key);
        if (task == null) {
            task = start.get().continueWithTask(new app.compat.ResultDispatcher(2, this, key));
            if (!task.isComplete()) {
                getTokenRequests.put(key, task);
            }
        }
        return task;
    }
}
