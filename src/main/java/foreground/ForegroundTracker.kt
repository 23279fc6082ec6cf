package foreground

import androidx.lifecycle.LifecycleOwner
import app.callbacks.LifecycleEventHandler

/** Whether the owner is in the foreground: set on its start, cleared on its stop. */
class ForegroundTracker(owner: LifecycleOwner) {
    @Volatile
    var foregroundState = false

    init {
        owner.lifecycle.addObserver(LifecycleEventHandler(this, 1))
    }
}
