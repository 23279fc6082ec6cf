// Stand-in for WorkManager's constraint trackers: the constraints (such as "charging") that hold now.
package y9

import kotlinx.coroutines.flow.MutableStateFlow

class ConstraintTrackers {
    @JvmField
    val met = MutableStateFlow<Set<String>>(emptySet())
}
