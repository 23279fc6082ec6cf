// Stand-in for the AndroidX Lifecycle that the engine hands to plugins: keeps the observers added.
package plugin;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import java.util.ArrayList;
import java.util.List;

public class PluginLifecycle extends Lifecycle {
    /** The observers added, which the lifecycle's events go to. */
    public final List<LifecycleObserver> observers = new ArrayList<>();

    @Override
    public void addObserver(LifecycleObserver observer) {
        observers.add(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    /** No event has reached it yet. */
    @Override
    public State getCurrentState() {
        return State.INITIALIZED;
    }
}
