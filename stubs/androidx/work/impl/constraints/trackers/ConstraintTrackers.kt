// Stand-in for WorkManager's constraint trackers: the constraints (such as "charging") that hold now.
package androidx.work.impl.constraints.trackers

import kotlinx.coroutines.flow.MutableStateFlow

class ConstraintTrackers {
    @JvmField
    val met = MutableStateFlow<Set<String>>(emptySet())
}
