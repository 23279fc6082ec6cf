// Stand-in for WorkManager's system-alarm dispatcher: command intents queue up, and
// its step processCommand hands each one to the command handler, in order, until the queue is empty.
package androidx.work.impl.background.systemalarm;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class SystemAlarmDispatcher {
    public final List<Intent> commands = new ArrayList<>();
    private final Consumer<Intent> handler;

    public SystemAlarmDispatcher(Consumer<Intent> handler) {
        this.handler = handler;
    }

    public static void processCommand(SystemAlarmDispatcher dispatcher) {
        while (!dispatcher.commands.isEmpty()) dispatcher.handler.accept(dispatcher.commands.remove(0));
    }
}
