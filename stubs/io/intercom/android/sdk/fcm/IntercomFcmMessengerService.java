// Stand-in for the support-chat SDK's push service: keeps the push-token tasks handed to it, per
// application (the chat service is not rebuilt).
package io.intercom.android.sdk.fcm;

import android.app.Application;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;

public class IntercomFcmMessengerService {
    public static final List<Task<?>> tokenTasks = new ArrayList<>();

    public static void addTokenTask(Application application, Task<?> task) {
        synchronized (tokenTasks) {
            tokenTasks.add(task);
        }
    }
}
