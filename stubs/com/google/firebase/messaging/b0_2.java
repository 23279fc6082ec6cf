// Stand-in for Firebase Cloud Messaging's token request deduplicator: one request in flight per key.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class b0_2 {
    public final Map<String, Task> b = new HashMap<>();

    /** The request in flight for key, else a new one from start, forgotten once it completes (under this object's lock). */
    public synchronized Task a(String key, Supplier<Task> start) {
        Task task = b.get(key);
        if (task == null) {
            task = start.get().continueWithTask(new app.compat.ResultDispatcher(2, this, key));
            if (!task.isComplete()) {
                b.put(key, task);
            }
        }
        return task;
    }
}
