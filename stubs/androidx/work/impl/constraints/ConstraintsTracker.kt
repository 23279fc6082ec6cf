// Stand-in for WorkManager's constraint checks: whether a work spec's constraints hold now, and a job that
// marks the worker's constraints unmet once one of them stops holding.
package androidx.work.impl.constraints

import androidx.work.impl.model.WorkSpecRecord
import androidx.work.impl.workers.ConstraintTrackingWorker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.work.impl.constraints.trackers.ConstraintTrackers

class ConstraintsTracker(@JvmField val trackers: ConstraintTrackers) {
    fun allConstraintsMet(spec: WorkSpecRecord) = trackers.met.value.containsAll(spec.constraints)
}

object ConstraintListening {
    @JvmStatic
    fun listen(tracker: ConstraintsTracker, spec: WorkSpecRecord, dispatcher: CoroutineDispatcher, worker: ConstraintTrackingWorker): Job =
        CoroutineScope(dispatcher).launch {
            tracker.trackers.met.collect { met ->
                if (!met.containsAll(spec.constraints)) synchronized(worker.lock) { worker.areConstraintsUnmet = true }
            }
        }
}
