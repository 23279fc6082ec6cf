/*
 * Routes lifecycle events to one of two handlers, chosen by the variant set at construction.
 * Variant 0 passes the owner and event to ComponentActivity's static handler for the target
 * activity. Any other variant treats the target as a ForegroundTracker, sets its foregroundState
 * true on start and false on stop, and ignores other events.
 */
package app.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import foreground.ForegroundTracker

class LifecycleEventHandler : LifecycleEventObserver {
    val target: Any?

    // Selects which observer body onStateChanged runs.
    val variant: Int

    constructor(target: Any?, variant: Int) {
        this.variant = variant
        this.target = target
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (variant) {
            0 -> ComponentActivity.handleLifecycleEvent(
                target as ComponentActivity,
                source,
                event
            )

            else -> {
                val tracker = target as ForegroundTracker
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        tracker.foregroundState = true
                    }

                    Lifecycle.Event.ON_STOP -> {
                        tracker.foregroundState = false
                    }

                    else -> Unit
                }
            }
        }
    }
}
