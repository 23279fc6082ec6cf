// Stand-in for WorkManager's system-alarm dispatcher (obfuscated name): command intents queue up, and
// its step c hands each one to the command handler, in order, until the queue is empty.
package androidx.work.impl.background.systemalarm;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class c_2 {
    public final List<Intent> commands = new ArrayList<>();
    private final Consumer<Intent> handler;

    public c_2(Consumer<Intent> handler) {
        this.handler = handler;
    }

    public static void c(c_2 dispatcher) {
        while (!dispatcher.commands.isEmpty()) dispatcher.handler.accept(dispatcher.commands.remove(0));
    }
}
