// Stand-in for an AndroidX lifecycle type that the engine hands to plugins.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class c0_2 {
    /** The observers added, which the lifecycle's events go to. */
    public final List<LifecycleObserver> observers = new ArrayList<>();

    /** Adds an observer (Lifecycle.addObserver). */
    public void a(LifecycleObserver observer) {
        observers.add(observer);
    }
}
