// Stand-in for Firebase Cloud Messaging's intent service: counts the intents it runs and stops when none is left.
package com.google.firebase.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class EnhancedIntentService {
    public int runningTasks;
    public boolean stopped;
    public final List<Intent> finished = new ArrayList<>();

    /** Finishes the intent's task: the intent is completed and the service stops after its last one. */
    public static void finishTask(EnhancedIntentService service, Intent intent, Task task) {
        synchronized (service) {
            service.finished.add(intent);
            service.runningTasks--;
            if (service.runningTasks == 0) {
                service.stopped = true;
            }
        }
    }
}
